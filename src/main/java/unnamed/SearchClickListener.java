/*
 * Opens the help screen for whichever tab is showing, with a slide transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.InfoActivity;
import com.raldevel.fakecall.activity.MainActivity;

/** Title-bar action button: help for the current tab. */
public class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The help screen reads this shared tag when it is created, so it must be set before the
        // activity starts.
        EventTag.tag = activity.currentMode;
        activity.startActivity(new Intent(activity, InfoActivity.class));
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
