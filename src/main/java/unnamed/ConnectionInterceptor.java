/*
 * Opens a stream on the chain's stream allocation, then hands the request, the allocation, the new
 * stream and its connection to the next interceptor. Only non-GET requests ask for extensive
 * health checks.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * 这个拦截器负责建立和目标服务器的连接
 * 然后交给链上的下一个拦截器处理
 */
public final class ConnectionInterceptor implements Interceptor {
    public final OkHttpClient client;

    public ConnectionInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        StreamAllocation streamAllocation = realChain.streamAllocation();
        boolean doExtensiveHealthChecks = !request.method().equals("GET");
        // Java evaluates arguments left to right, so newStream runs before connection() is read.
        return realChain.proceed(request, streamAllocation, streamAllocation.newStream(client, chain, doExtensiveHealthChecks), streamAllocation.connection());
    }
}
