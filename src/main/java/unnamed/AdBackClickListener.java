/*
 * Back button of the ad page: it finishes the AdActivity it was built with.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.activity.AdActivity;

public class AdBackClickListener implements View.OnClickListener {
    public final AdActivity activity;

    public AdBackClickListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
