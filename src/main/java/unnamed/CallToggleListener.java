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
    // A click while speakerOn is true switches to the earpiece, otherwise to the
    // speaker. The flag then flips, so each click alternates.
    if (this.call.speakerOn) {
      FakeCallUtils.enableEarpiece(this.call.context);
      this.call.loudspeakerButton.setBackgroundResource(R.drawable.androidloudspeaker);
    } else {
      FakeCallUtils.enableSpeaker(this.call.context);
      this.call.loudspeakerButton.setBackgroundResource(R.drawable.androidloudspeakeron);
    } 
    this.call.speakerOn = !this.call.speakerOn;
  }
}
