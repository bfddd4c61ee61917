package unnamed;

import android.view.View;

/**
 * Custom duration: opens the duration dialog; the choice goes to the fragment's durationListener.
 */
public class CustomDurationClickListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public CustomDurationClickListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new DurationDialog(owner.context, owner.durationListener).show();
    }
}
