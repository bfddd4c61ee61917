package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.fakecall.activity.AdActivity;
import com.raldevel.fakecall.activity.MainActivity;

/** Quick action: recommended apps (shown only when ads are on). */
public class SecondaryFabListener implements View.OnClickListener {
    public final MainActivity activity;

    public SecondaryFabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fabMenu.close(true);
        activity.startActivity(new Intent(activity, AdActivity.class));
    }
}
