package unnamed;

import android.view.View;

/**
 * Call-to-log button: sets the time to now, so startCall writes the call into the call log at once.
 */
public class AddClickListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public AddClickListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialTime = System.currentTimeMillis();
        owner.dialTimeText.setText(FakeCallUtils.formatDateTimeFull(owner.dialTime));
        owner.startCall();
    }
}
