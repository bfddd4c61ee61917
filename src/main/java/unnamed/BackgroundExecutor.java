/*
 * Process-wide scheduler with two threads, created lazily by the holder class on the first
 * getInstance call.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class BackgroundExecutor {
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

    public static BackgroundExecutor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }
}
