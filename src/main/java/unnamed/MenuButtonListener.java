/*
 * Main screen button that opens or closes the floating action menu on each tap.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.activity.MainActivity;

/** Opens and closes the floating action menu. */
public class MenuButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public MenuButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // PrimaryFabListener closes this same menu when a quick action is picked.
        activity.fabMenu.toggle(true);
    }
}
