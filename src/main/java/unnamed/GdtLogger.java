/*
 * Logs a message with the current thread's name under the tag GDT_ADN, only while the static debug
 * flag is true.
 */
package unnamed;

import android.util.Log;

public class GdtLogger {
	public static boolean debug = false;

	public static void log(String message) {
		if (debug) {
			Log.i("GDT_ADN", "Thread name is：" + Thread.currentThread().getName() + "\nContent is：" + message);
		}
	}
}
