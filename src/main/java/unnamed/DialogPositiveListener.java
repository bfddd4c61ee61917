/*
 * Network prompt's Yes button: it starts the system wireless settings screen through the main
 * activity, so the user can turn networking on.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.raldevel.fakecall.activity.MainActivity;

/** Network prompt "Yes": opens the network settings. */
public class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DialogPositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
