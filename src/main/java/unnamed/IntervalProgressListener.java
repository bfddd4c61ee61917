/*
 * Shows the repeat interval as the seek bar moves. Touch start and stop do nothing.
 */
package unnamed;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Repeat interval bar: shows the interval in minutes.
 */
public class IntervalProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final FakeCallFragment owner;

    public IntervalProgressListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // The bar counts minutes but formatDuration takes seconds, so the value is multiplied by
        // 60. For example, 5 becomes 300 seconds before formatting.
        owner.intervalText.setText(FakeCallUtils.formatDuration(value * 60, owner.context));
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
