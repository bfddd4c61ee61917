// Stand-in for the renamed about-page builder: hands headers and rows on to io.github.medyo:android-about-page's AboutPage.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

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

    public AboutPageBuilder addItem(Element item) {
        page.addItem(item);
        return this;
    }
}
