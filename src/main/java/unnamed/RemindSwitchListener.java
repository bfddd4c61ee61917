package unnamed;

import android.widget.CompoundButton;

/**
 * Remind switch: shows or hides the ring and shake rows.
 */
public class RemindSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FakeCallFragment owner;

    public RemindSwitchListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FakeCallFragment.applyExtras(owner, isChecked);
    }
}
