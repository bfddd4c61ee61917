/*
 * Click handler that selects the second SIM slot on the owning fragment, storing its ordinal in
 * simId and showing the matching hint text.
 */
package unnamed;

import com.raldevel.fakecall.R;

import android.view.View;

public class Sim2ClickListener implements View.OnClickListener{

    public final FakeCallFragment owner;
    public Sim2ClickListener(FakeCallFragment fakeCallFragment) {
        this.owner = fakeCallFragment;
    }
    @Override
    public void onClick(View v) {
        owner.simId = SimSlot.SIM_2.ordinal();
        owner.bottomText.setText(R.string.fake_call_hint_text_2);
    }
}
