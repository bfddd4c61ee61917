/*
 * WebView client for the browser screen. It decides per link whether the WebView loads it, and
 * after each page it shows or hides the close button by back history.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldevel.fakecall.activity.WebBrowserActivity;

/** Keeps http(s) links in the browser screen and hands other schemes to the system. */
public class BrowserWebViewClient extends WebViewClient {
    public final WebBrowserActivity activity;

    public BrowserWebViewClient(WebBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Returning false lets the WebView load the page itself.
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger.warn("BrowserWebViewClient", "no app for " + url);
        }
        // Returns true even when no app took the link, so the WebView never tries to load that
        // scheme.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        int visibility = view.canGoBack() ? View.VISIBLE : View.INVISIBLE;
        activity.closeButton.setVisibility(visibility);
        // The button and its word sit in one frame.
        ((View) activity.closeButton.getParent()).setVisibility(visibility);
    }
}
