package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;

public class HintClickListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public HintClickListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.simId = SimSlot.SIM_1.ordinal();
        owner.bottomText.setText(R.string.fake_call_hint_text_3);
    }
}
