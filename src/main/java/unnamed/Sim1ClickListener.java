/*
 * Selects SIM slot 1 on the fake call form by storing the slot's enum ordinal in simId and
 * changing the hint text below it.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;

public class Sim1ClickListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public Sim1ClickListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.simId = SimSlot.SIM_1.ordinal();
        owner.bottomText.setText(R.string.fake_call_hint_text_3);
    }
}
