/*
 * Back button of the info screen: it closes the screen and slides it out to the left.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.InfoActivity;

public class InfoBackListener implements View.OnClickListener {
    public final InfoActivity activity;

    public InfoBackListener(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // This runs right after finish(), so the given animations replace the default closing
        // transition.
        activity.overridePendingTransition(R.anim.none, R.anim.slide_out_left);
    }
}
