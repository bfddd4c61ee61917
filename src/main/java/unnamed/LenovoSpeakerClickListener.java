/*
 * Flips the Lenovo call screen between speaker and earpiece on each tap and keeps the result on
 * the screen.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.callui.LenovoCall;

/**
 * Toggles speaker and earpiece.
 */
public class LenovoSpeakerClickListener extends CallActionListener implements View.OnClickListener {
    public final LenovoCall screen;

    public LenovoSpeakerClickListener(LenovoCall call) {
        super(call);
        this.screen = call;
    }

    @Override
    public void onClick(View v) {
        // The returned state is written back to speakerOn, so the next tap starts from it.
        screen.speakerOn = toggleSpeaker(v, screen.speakerOn, R.drawable.lenovospeaker, R.drawable.lenovospeakeron);
    }
}
