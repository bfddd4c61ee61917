/*
 * On tap, makes the fake call use no particular SIM and shows the matching hint.
 */
package unnamed;

import android.view.View;
import com.raldevel.fakecall.R;

/**
 * SIM choice: no particular SIM.
 */
public class NoSimClickListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public NoSimClickListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The stored value is the enum's ordinal, so reordering SimSlot changes what a stored
        // simId means.
        owner.simId = SimSlot.SIM_NO.ordinal();
        owner.bottomText.setText(R.string.fake_call_hint_text_1);
    }
}
