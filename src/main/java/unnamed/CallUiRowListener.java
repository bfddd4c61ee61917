package unnamed;

import android.content.Intent;
import android.view.View;
import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.CallUIActivity;

/**
 * Call UI row: opens the call UI chooser with the current choice; the result comes back with request code 2.
 */
public class CallUiRowListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public CallUiRowListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, CallUIActivity.class);
        intent.putExtra("initui", owner.uiType.name());
        owner.startActivityForResult(intent, 2);
        owner.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
