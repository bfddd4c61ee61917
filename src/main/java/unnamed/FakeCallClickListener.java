package unnamed;

import com.raldevel.fakecall.R;

import android.view.View;
import android.widget.TextView;

public class FakeCallClickListener implements View.OnClickListener{

    public final FakeCallFragment editor;
    public FakeCallClickListener(FakeCallFragment fakeCallFragment) {
        this.editor = fakeCallFragment;
    }
    @Override
    public void onClick(View v) {
        // The int passed to setText is treated as a string resource id, not as text.
        editor.sequenceId = 2;
        TextView textView = editor.bottomText;
        textView.setText(R.string.fake_call_hint_text_2);
    }
}
