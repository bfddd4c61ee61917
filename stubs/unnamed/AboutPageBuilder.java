// Stand-in for the renamed about-page builder: hands headers and rows on to io.github.medyo:android-about-page's AboutPage.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import mehdi.sakout.aboutpage.AboutPage;

public class AboutPageBuilder {
    public final AboutPage page;
    public boolean isRTL;
    public int iconRes;
    public String description;
    public Typeface typeface;
    public View rootView;

    public AboutPageBuilder(Context context) {
        page = new AboutPage(context);
        rootView = page.create();
    }

    public AboutPageBuilder addHeader(String title) {
        page.addGroup(title);
        return this;
    }

    public AboutPageBuilder addItem(AboutItem item) {
        page.addItem(item.toElement());
        return this;
    }
}
