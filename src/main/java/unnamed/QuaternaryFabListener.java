/*
 * Keeps PrimaryFabListener's close-then-check behavior and changes only the target tab.
 */
package unnamed;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.MainActivity;

/** Quick action: the SMS tab. */
public class QuaternaryFabListener extends PrimaryFabListener {

    public QuaternaryFabListener(MainActivity activity) {
        super(activity, R.id.mainNavSMSLogs);
    }
}
