package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.MainActivity;

/** Quick action: the SMS tab. */
public class QuaternaryFabListener implements View.OnClickListener {
    public final MainActivity activity;

    public QuaternaryFabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fabMenu.close(true);
        activity.radioGroup.check(R.id.mainNavSMSLogs);
    }
}
