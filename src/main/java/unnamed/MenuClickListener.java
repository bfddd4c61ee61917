package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.fakecall.activity.AboutActivity;
import com.raldevel.fakecall.activity.FeedBackActivity;

/** About title-bar right button: the feedback screen. */
public class MenuClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public MenuClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }
}
