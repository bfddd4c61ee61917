/*
 * Click handler that sets the owner's dial time to now plus five minutes (5 × 60 × 1000 = 300000
 * ms) and shows it, fully formatted, in dialTimeText.
 */
package unnamed;

import android.view.View;

public class FiveMinuteClickListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public FiveMinuteClickListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        long min5 = 5 * 60 * 1000L;
        owner.dialTime = System.currentTimeMillis() + min5;
        owner.dialTimeText.setText(FakeCallUtils.formatDateTimeFull(owner.dialTime));
    }
}
