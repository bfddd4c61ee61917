/*
 * Click handler that dismisses the dialog and then calls goHome with the dialog's activity, but
 * only when that activity is non-null.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final AdExitDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Activity activity = dialog.activity;
        if (activity != null) {
            dialog.goHome(activity);
        }
    }

    public DismissClickListener(AdExitDialog dialog) {
        this.dialog = dialog;
    }
}
