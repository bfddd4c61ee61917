/*
 * Lazily created singleton that keeps a weak reference to one activity, so holding it doesn't stop
 * that activity from being collected.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/** Holds the keep-alive activity so the main screen can finish it. */
public class ActivityWatcher {
    public static ActivityWatcher instance;
    public WeakReference<Activity> activityRef;

    /**
     * It is synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ActivityWatcher getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityWatcher();
        }
        return instance;
    }

    public void register(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void clear() {
        activityRef = null;
    }
}
