/*
 * Dismisses the exit dialog and leaves the activity open.
 */
package unnamed;

import android.view.View;

/** Exit dialog: stay in the app. */
public class CancelClickListener implements View.OnClickListener {
    public final AdExitDialog dialog;

    public CancelClickListener(AdExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
