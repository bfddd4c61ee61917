/*
 * Flips the Galaxy call screen between speaker and earpiece on each tap and keeps the result on
 * the screen.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.callui.GalaxyCall;

/**
 * Toggles speaker and earpiece.
 */
public class GalaxySpeakerClickListener extends CallActionListener implements View.OnClickListener {
    public final GalaxyCall screen;

    public GalaxySpeakerClickListener(GalaxyCall call) {
        super(call);
        this.screen = call;
    }

    @Override
    public void onClick(View v) {
        // toggleSpeaker gets the current flag and the off and on drawables and returns the new
        // state, which is stored for the next tap.
        screen.speakerOn = toggleSpeaker(v, screen.speakerOn, R.drawable.sumsangyangshengqi, R.drawable.sumsangyangshengqion);
    }
}
