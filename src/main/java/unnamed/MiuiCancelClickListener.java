/*
 * A dialog button that only dismisses. Unlike the permission button, it records nothing.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the MIUI notice.
 */
public class MiuiCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
