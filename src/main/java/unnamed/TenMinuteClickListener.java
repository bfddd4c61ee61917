/*
 * Sets the fake call time to ten minutes ahead and shows it in full date-time form.
 */
package unnamed;

import android.view.View;

/**
 * Time preset: ten minutes from now.
 */
public class TenMinuteClickListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public TenMinuteClickListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 10 * 60 * 1000 is 600,000 ms; the L keeps the sum in long arithmetic.
        owner.dialTime = System.currentTimeMillis() + 10 * 60 * 1000L;
        owner.dialTimeText.setText(FakeCallUtils.formatDateTimeFull(owner.dialTime));
    }
}
