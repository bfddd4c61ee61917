// Stand-in for OkHttp 3.9-3.12's internal StreamAllocation, renamed (okhttp 3.14.9 has none).
package unnamed;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface StreamAllocator {
    Object newStream(OkHttpClient client, Interceptor.Chain chain, boolean doExtensiveHealthChecks) throws IOException;

    Connection connection();
}
