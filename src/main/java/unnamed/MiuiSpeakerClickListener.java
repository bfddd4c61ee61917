/*
 * Flips the MIUI call screen between speaker and earpiece on each tap and keeps the result on the
 * screen.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.callui.MiuiCall;

/**
 * Toggles speaker and earpiece.
 */
public class MiuiSpeakerClickListener extends CallActionListener implements View.OnClickListener {
    public final MiuiCall screen;

    public MiuiSpeakerClickListener(MiuiCall call) {
        super(call);
        this.screen = call;
    }

    @Override
    public void onClick(View v) {
        // The new state from toggleSpeaker is stored, so the next tap picks the other drawable.
        screen.speakerOn = toggleSpeaker(v, screen.speakerOn, R.drawable.miuispeaker, R.drawable.miuispeakeron);
    }
}
