package unnamed;

import com.raldevel.fakecall.R;

import android.view.View;

import com.raldevel.fakecall.callui.AndroidCall;

public class CallToggleListener implements View.OnClickListener {
  public final AndroidCall call;

  public CallToggleListener(AndroidCall call) {
    this.call = call;
  }

  @Override
  public void onClick(View view) {
    // timerStarted here tracks the speaker state: true switches to the earpiece, false to the
    // speaker. The flag then flips, so each click alternates.
    if (this.call.timerStarted) {
      FakeCallUtils.enableEarpiece(this.call.context);
      this.call.hangUpButton.setBackgroundResource(R.drawable.androidloudspeaker);
    } else {
      FakeCallUtils.enableSpeaker(this.call.context);
      this.call.hangUpButton.setBackgroundResource(R.drawable.androidloudspeakeron);
    } 
    this.call.timerStarted = !this.call.timerStarted;
  }
}
