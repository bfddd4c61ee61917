package unnamed;

import com.raldevel.fakecall.activity.AboutActivity;

/** About title-bar right button: the feedback screen, as the feedback item. */
public class MenuClickListener extends FeedbackClickListener {

    public MenuClickListener(AboutActivity activity) {
        super(activity);
    }
}
