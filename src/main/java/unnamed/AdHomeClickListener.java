/*
 * Home button of the ad page: it starts MainActivity, then finishes the AdActivity so the ad page
 * leaves the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.fakecall.activity.AdActivity;
import com.raldevel.fakecall.activity.MainActivity;

public class AdHomeClickListener implements View.OnClickListener {
    public final AdActivity activity;

    public AdHomeClickListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
