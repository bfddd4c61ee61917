/*
 * Opens the feedback screen from the About screen with an explicit intent on each click, leaving
 * the About activity beneath it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.fakecall.activity.AboutActivity;
import com.raldevel.fakecall.activity.FeedBackActivity;

public class FeedbackClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public FeedbackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }
}
