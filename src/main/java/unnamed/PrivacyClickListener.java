package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.AboutActivity;

/** The privacy page in the in-app browser. */
public class PrivacyClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public PrivacyClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FakeCallUtils.openWebBrowser(activity, "http://www.app-site.example/fakecall/yinsi/yinsi.html",
                activity.getString(R.string.about_privacy_contact));
    }
}
