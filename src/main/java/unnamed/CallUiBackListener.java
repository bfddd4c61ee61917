package unnamed;

import android.view.View;

import com.raldevel.fakecall.activity.CallUIActivity;

/**
 * Back button of the call UI chooser: returns the choice.
 */
public class CallUiBackListener implements View.OnClickListener {
    public final CallUIActivity activity;

    public CallUiBackListener(CallUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CallUIActivity.finishActivity(activity);
    }
}
