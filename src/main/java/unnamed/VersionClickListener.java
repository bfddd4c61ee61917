/*
 * Shows the version string given at construction as a short toast on each tap; the about screen
 * supplies both the context and the text.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.raldevel.fakecall.activity.AboutActivity;

/** Shows the version text. */
public class VersionClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final String versionText;

    public VersionClickListener(AboutActivity activity, String versionText) {
        this.activity = activity;
        this.versionText = versionText;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, versionText, Toast.LENGTH_SHORT).show();
    }
}
