package unnamed;

import android.view.View;

public class Duration2minClickListener implements View.OnClickListener {

    public final FakeCallFragment owner;

    public Duration2minClickListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Always sets the duration to 120, then shows it formatted for the fragment's context.
        owner.duration = 120;
        owner.durationText.setText(FakeCallUtils.formatDuration(owner.duration, owner.context));
    }
}
