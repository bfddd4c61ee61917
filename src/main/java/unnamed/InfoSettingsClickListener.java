/*
 * On tap, opens the system details page for the app that owns the info screen.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.raldevel.fakecall.activity.InfoActivity;

/** Opens the system settings page of this app (permissions, default apps). */
public class InfoSettingsClickListener implements View.OnClickListener {
    public final InfoActivity activity;

    public InfoSettingsClickListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The "package:" URI with the app's own package name picks which app the details settings
        // screen shows.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
