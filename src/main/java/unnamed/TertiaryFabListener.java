/*
 * Reuses the parent's close-menu-then-start path, with the feedback screen as its target.
 */
package unnamed;

import com.raldevel.fakecall.activity.FeedBackActivity;
import com.raldevel.fakecall.activity.MainActivity;

/** Quick action: feedback. */
public class TertiaryFabListener extends SecondaryFabListener {

    public TertiaryFabListener(MainActivity activity) {
        super(activity, FeedBackActivity.class);
    }
}
