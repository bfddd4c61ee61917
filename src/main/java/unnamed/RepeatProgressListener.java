package unnamed;

import android.view.View;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Repeat count bar: shows the count; the interval row only matters for more than one ring.
 */
public class RepeatProgressListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final FakeCallFragment owner;

    public RepeatProgressListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        owner.repeatText.setText(String.valueOf(value));
        owner.intervalRow.setVisibility(value > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
