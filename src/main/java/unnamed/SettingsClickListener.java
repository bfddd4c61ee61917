/*
 * Moves to the settings tab by checking its bottom navigation button, so the radio group's own
 * change listener does the switching.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.MainActivity;

/** Title-bar settings button: switches to the settings tab. */
public class SettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.radioGroup.check(R.id.mainNavMore);
    }
}
