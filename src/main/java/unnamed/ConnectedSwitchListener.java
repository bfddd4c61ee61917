/*
 * Shows the voice row and its divider while the connected switch is on. While it is off, both are
 * removed from the layout with GONE.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Connected switch: the voice row only matters for a connected call.
 */
public class ConnectedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FakeCallFragment owner;

    public ConnectedSwitchListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.voiceRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        owner.dividerView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
