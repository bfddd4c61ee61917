// Stand-in for the CSJ mediation SDK's thread helper, renamed: a background pool, the main-thread handler, and event logs that do nothing.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Analytics {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static <T> Future<T> submit(Callable<T> task) {
        return POOL.submit(task);
    }

    public static Future<?> submit(Runnable task) {
        return POOL.submit(task);
    }

    public static void track(String name, Context context) {
    }

    public static void record(String name, Context context) {
    }
}
