/*
 * Finishes the given CallVoiceActivity through its static finishActivity helper whenever the view
 * it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.activity.CallVoiceActivity;

public class CallVoiceBackListener implements View.OnClickListener {
  public final CallVoiceActivity activity;

  public CallVoiceBackListener(CallVoiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    CallVoiceActivity.finishActivity(this.activity);
  }
}
