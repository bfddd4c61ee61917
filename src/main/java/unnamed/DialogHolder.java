package unnamed;

import android.app.Activity;

/**
 * Holds the dialog that ShowDialogTask shows while its activity is still open.
 */
public class DialogHolder {
    public Shown dialog;

    public interface Shown {
        void show(Activity activity);
    }
}
