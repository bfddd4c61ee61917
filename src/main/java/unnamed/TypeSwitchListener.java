package unnamed;

import android.widget.CompoundButton;

/**
 * Incoming switch: incoming mode shows the reminder rows, outgoing hides them.
 */
public class TypeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FakeCallFragment owner;

    public TypeSwitchListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FakeCallFragment.applyRingMode(owner, isChecked ? SmsType.RECIVE_CALL : SmsType.SEND_CALL);
    }
}
