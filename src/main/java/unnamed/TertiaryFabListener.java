package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.fakecall.activity.FeedBackActivity;
import com.raldevel.fakecall.activity.MainActivity;

/** Quick action: feedback. */
public class TertiaryFabListener implements View.OnClickListener {
    public final MainActivity activity;

    public TertiaryFabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fabMenu.close(true);
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }
}
