package unnamed;

import android.view.View;

/**
 * Time preset: now, so the call goes straight into the call log.
 */
public class NowClickListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public NowClickListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialTime = System.currentTimeMillis();
        owner.dialTimeText.setText(FakeCallUtils.formatDateTimeFull(owner.dialTime));
    }
}
