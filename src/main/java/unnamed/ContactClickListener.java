/*
 * Click listener whose action depends on which constructor filled it.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.AboutActivity;

/** About: the contact page. Fake-call form: pick a contact (request 1). */
public class ContactClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final FakeCallFragment fragment;

    public ContactClickListener(AboutActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ContactClickListener(FakeCallFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            // The picked contact comes back to the fragment under request code 1.
            FakeCallUtils.pickContact(fragment, 1);
        } else {
            // From the about screen, the contact page opens in the app's own browser, titled with
            // the about_contact string.
            FakeCallUtils.openWebBrowser(activity, "http://www.app-site.example/fakecall/contact.html",
                    activity.getString(R.string.about_contact));
        }
    }
}
