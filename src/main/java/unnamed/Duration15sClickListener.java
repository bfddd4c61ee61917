/*
 * Preset button: sets the form's call duration to 15 seconds and shows the value formatted by
 * FakeCallUtils.
 */
package unnamed;

import android.view.View;

/**
 * Duration preset: 15 seconds.
 */
public class Duration15sClickListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public Duration15sClickListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.duration = 15;
        owner.durationText.setText(FakeCallUtils.formatDuration(owner.duration, owner.context));
    }
}
