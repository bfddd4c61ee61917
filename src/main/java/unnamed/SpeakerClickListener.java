/*
 * Flips the audio route on each tap, using the AudioManager's current state rather than a stored
 * flag.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.raldevel.fakecall.callui.SmallPopUI;

/**
 * Toggles speaker and earpiece on the small pop screen.
 */
public class SpeakerClickListener implements View.OnClickListener {
    public final SmallPopUI call;

    public SpeakerClickListener(SmallPopUI call) {
        this.call = call;
    }

    @Override
    public void onClick(View v) {
        AudioManager am = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        // Because the state is read from the system each time, the toggle stays correct even if
        // the route was changed elsewhere.
        if (am.isSpeakerphoneOn()) {
            FakeCallUtils.enableEarpiece(call);
        } else {
            FakeCallUtils.enableSpeaker(call);
        }
    }
}
