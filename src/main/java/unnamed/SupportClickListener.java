package unnamed;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.AboutActivity;

/** Support and updates page in the in-app browser. */
public class SupportClickListener extends PrivacyClickListener {

    public SupportClickListener(AboutActivity activity) {
        super(activity, "http://www.app-site.example/fakecall/", R.string.about_support);
    }
}
