package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.AboutActivity;

/** Support and updates page in the in-app browser. */
public class SupportClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public SupportClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FakeCallUtils.openWebBrowser(activity, "http://www.app-site.example/fakecall/",
                activity.getString(R.string.about_support));
    }
}
