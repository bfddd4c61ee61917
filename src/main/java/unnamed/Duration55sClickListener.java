/*
 * Preset button: sets the form's call duration to 55 seconds and shows the value formatted by
 * FakeCallUtils.
 */
package unnamed;

import android.view.View;

/**
 * Duration preset: 55 seconds.
 */
public class Duration55sClickListener implements View.OnClickListener {
    public final FakeCallFragment owner;

    public Duration55sClickListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.duration = 55;
        owner.durationText.setText(FakeCallUtils.formatDuration(owner.duration, owner.context));
    }
}
