package unnamed;

import android.view.View;

import com.raldevel.fakecall.activity.AdActivity;

/**
 * Asks for a reward video into the page's ad container.
 */
public class AdClickListener implements View.OnClickListener {
    public final AdActivity activity;

    public AdClickListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RootAdDisplayManager.Holder.INSTANCE.getAdLoader().showAd(activity, AdKey.REWARD_AUTHOR, activity.adContainer, null);
    }
}
