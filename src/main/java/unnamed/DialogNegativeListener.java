/*
 * Network prompt's No button: it only dismisses the dialog, and no settings screen opens.
 */
package unnamed;

import android.content.DialogInterface;

import com.raldevel.fakecall.activity.MainActivity;

/** Network prompt "No": closes the prompt. */
public class DialogNegativeListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DialogNegativeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
