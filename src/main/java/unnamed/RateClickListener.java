/*
 * On tap, opens the app's page in an app store, and shows a toast when none can take it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.AboutActivity;

/** Opens the app's page in the app store. */
public class RateClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public RateClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The market: scheme needs an installed store app. Without one, startActivity throws
        // ActivityNotFoundException and the toast shows instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            FakeCallUtils.showToast(activity, R.string.about_no_market);
        }
    }
}
