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
        FakeCallFragment state = this.owner;
        state.sequenceId = 1;
        state.bottomText.setText(R.string.fake_call_hint_text_3);
    }
}
