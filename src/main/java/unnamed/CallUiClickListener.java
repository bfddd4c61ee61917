/*
 * Click handler that passes its stored activity and call info to CallUIActivity.selectApp, so one
 * listener instance is bound to one app choice.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.activity.CallUIActivity;

public class CallUiClickListener implements View.OnClickListener {
    public final CallUIActivity activity;
    public final CallUIActivity.CallAppInfo callInfo;

    @Override
    public void onClick(View view) {
        CallUIActivity.selectApp(activity, callInfo);
    }

    public CallUiClickListener(CallUIActivity activity, CallUIActivity.CallAppInfo callInfo) {
        this.activity = activity;
        this.callInfo = callInfo;
    }
}
