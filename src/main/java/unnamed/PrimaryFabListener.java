/*
 * A quick action in the floating menu: it closes the menu, then checks a bottom navigation radio
 * button by resource id.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.MainActivity;

/** Quick action: the fake-call tab (subclasses pick another tab). */
public class PrimaryFabListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * The radio button id to check. QuaternaryFabListener passes the SMS tab's id.
     */
    public final int navId;

    public PrimaryFabListener(MainActivity activity) {
        this(activity, R.id.mainNavFake);
    }

    public PrimaryFabListener(MainActivity activity, int navId) {
        this.activity = activity;
        this.navId = navId;
    }

    @Override
    public void onClick(View v) {
        activity.fabMenu.close(true);
        activity.radioGroup.check(navId);
    }
}
