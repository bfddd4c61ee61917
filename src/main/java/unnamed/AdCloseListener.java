/*
 * Click handler that finishes the AdActivity passed to its constructor whenever the view it
 * listens to is clicked.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.activity.AdActivity;

public class AdCloseListener implements View.OnClickListener {
    public final AdActivity activity;

    public AdCloseListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
