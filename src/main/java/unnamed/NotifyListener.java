/*
 * Receives the seconds picked in the duration dialog, keeps them on the fragment and shows them
 * formatted.
 */
package unnamed;

import android.app.AlertDialog;

/**
 * Takes the duration chosen in the duration dialog.
 */
public class NotifyListener implements NotifyDialog.NotifyCallback {
    public final FakeCallFragment owner;

    public NotifyListener(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDurationSet(AlertDialog dialog, int seconds) {
        // The fragment keeps the raw seconds; only the label gets the formatted text.
        owner.duration = seconds;
        owner.durationText.setText(FakeCallUtils.formatDuration(seconds, owner.context));
    }
}
