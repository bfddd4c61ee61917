/*
 * Opens a web page inside the app, titled from a string resource.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.AboutActivity;

/** The privacy page in the in-app browser (subclasses open another page). */
public class PrivacyClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final String url;
    /**
     * A string resource id that is resolved only when clicked, so the current locale applies.
     */
    public final int titleRes;

    public PrivacyClickListener(AboutActivity activity) {
        // The default target is the privacy page, titled with the privacy contact string.
        this(activity, "http://www.app-site.example/fakecall/yinsi/yinsi.html", R.string.about_privacy_contact);
    }

    public PrivacyClickListener(AboutActivity activity, String url, int titleRes) {
        this.activity = activity;
        this.url = url;
        this.titleRes = titleRes;
    }

    @Override
    public void onClick(View v) {
        // The resource id becomes text here because openWebBrowser takes the title as a String.
        FakeCallUtils.openWebBrowser(activity, url, activity.getString(titleRes));
    }
}
