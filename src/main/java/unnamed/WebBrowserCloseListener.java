/*
 * Click handler that finishes its WebBrowserActivity and, right after finish, replaces the closing
 * transition with two animation resources.
 */
package unnamed;

import android.view.View;

import com.raldevel.fakecall.activity.WebBrowserActivity;

public class WebBrowserCloseListener implements View.OnClickListener {

    public final WebBrowserActivity activity;

    public WebBrowserCloseListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(2130772026, 2130772029);
    }
}
