// Stand-in for the renamed about-page Element (io.github.medyo:android-about-page): a row's title, icon and click.
package unnamed;

import android.view.View;

import mehdi.sakout.aboutpage.Element;

public class AboutItem {
    public String title;
    public int iconRes;
    public View.OnClickListener onClickListener;

    public AboutItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    /** The library element this row stands for. */
    public Element toElement() {
        return new Element(title, iconRes).setOnClickListener(onClickListener);
    }
}
