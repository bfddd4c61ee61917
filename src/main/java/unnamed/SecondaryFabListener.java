/*
 * Closes the main screen's quick-action menu and starts one fixed activity: the ad screen by
 * default, or the class a subclass passes in.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.fakecall.activity.AdActivity;
import com.raldevel.fakecall.activity.MainActivity;

/** Quick action: recommended apps (shown only when ads are on); subclasses open another screen. */
public class SecondaryFabListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Class<?> screen;

    public SecondaryFabListener(MainActivity activity) {
        this(activity, AdActivity.class);
    }

    public SecondaryFabListener(MainActivity activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Closed first, so the menu is not still open when the user returns to the main screen.
        activity.fabMenu.close(true);
        activity.startActivity(new Intent(activity, screen));
    }
}
