/*
 * Clicking the feedback screen's back control starts MainActivity and sets the transition
 * animations.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.fakecall.activity.FeedBackActivity;
import com.raldevel.fakecall.activity.MainActivity;

/**
 * 反馈问题的返回键
 */
public class FeedBackBackListener implements View.OnClickListener {

    /**
     * 代理真正的activity
     */
    public final FeedBackActivity activity;

    public FeedBackBackListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, MainActivity.class);
        activity.startActivity(intent);
        // The two integers are the enter and exit animation resource ids; this call must follow
        // startActivity to apply to that transition.
        activity.overridePendingTransition(2130772026, 2130772029);
    }
}
