/*
 * A Runnable that shows the holder's dialog on the activity. It reads holder.dialog only when run,
 * and skips the call if the dialog or activity is null or the activity is finishing.
 */
package unnamed;

import android.app.Activity;

public class ShowDialogTask implements Runnable{
		            public ShowDialogTask(DialogHolder holder, Activity activity) {
		                this.holder = holder;
		                this.activity = activity;
		            }
		
		            @Override
		            public void run() {
		                if (holder.dialog != null && activity != null && !activity.isFinishing()) {
		                    holder.dialog.show(activity);
		                }
		            }
		            public final DialogHolder holder;
		            public final Activity activity;
		        };
