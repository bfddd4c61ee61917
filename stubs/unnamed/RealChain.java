// Stand-in for OkHttp 3.9-3.12's internal RealInterceptorChain, renamed: carries the stream allocation and hands the call on to the served okhttp chain.
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RealChain implements Interceptor.Chain {
    public final Interceptor.Chain next;
    public final Request request;
    public final StreamAllocator streamAllocation;

    public RealChain(Interceptor.Chain next, Request request, StreamAllocator streamAllocation) {
        this.next = next;
        this.request = request;
        this.streamAllocation = streamAllocation;
    }

    public Response proceed(Request request, StreamAllocator streamAllocation, Object stream, Connection connection) throws IOException {
        return next.proceed(request);
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public Response proceed(Request request) throws IOException {
        return next.proceed(request);
    }

    @Override
    public Connection connection() {
        return next.connection();
    }

    @Override
    public Call call() {
        return next.call();
    }

    @Override
    public int connectTimeoutMillis() {
        return next.connectTimeoutMillis();
    }

    @Override
    public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
        return next.withConnectTimeout(timeout, unit);
    }

    @Override
    public int readTimeoutMillis() {
        return next.readTimeoutMillis();
    }

    @Override
    public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
        return next.withReadTimeout(timeout, unit);
    }

    @Override
    public int writeTimeoutMillis() {
        return next.writeTimeoutMillis();
    }

    @Override
    public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
        return next.withWriteTimeout(timeout, unit);
    }
}
