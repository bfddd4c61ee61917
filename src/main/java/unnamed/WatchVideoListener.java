/*
 * Click handler that asks the host fragment to open a fixed web address with an ACTION_VIEW
 * intent. Any exception, such as no app being able to handle it, is printed and swallowed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class WatchVideoListener implements View.OnClickListener {
    public final FakeCallFragment host;

    public WatchVideoListener(FakeCallFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            String url = "https://m.iqiyi.com/v_19rvgtwmi4.html?p1=2_22_222";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            host.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
