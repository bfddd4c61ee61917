package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

/**
 * MIUI notice "allow starting in the background": opens MIUI's permission editor for this app
 * (the app details page where that is missing) and remembers that the notice was handled.
 */
public class MiuiPermissionClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;

    public MiuiPermissionClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsStore.prefsEditor.putBoolean("miui_back_start_info", true);
        SettingsStore.prefsEditor.commit();
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
