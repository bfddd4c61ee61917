/*
 * Shows one of two reward ads in the dialog's ad container, then dismisses the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.raldevel.fakecall.R;

/**
 * 广告点击的监听
 */
public class RewardAuthorClickListener implements View.OnClickListener {
    /**
     * 代理的是播放广告弹窗
     */
    public final FreeLimitDialog dialog;

    public RewardAuthorClickListener(FreeLimitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 广告容器
        RelativeLayout view = dialog.findViewById(R.id.ad_container);
        // Time parity picks the ad key: at 1001 ms the value is odd, so REWARD_AUTHOR2 is shown.
        if (System.currentTimeMillis() % 2 == 0) {
            RootAdDisplayManager.Holder.INSTANCE.getAdLoader().showAd(dialog.activity, AdKey.REWARD_AUTHOR, view, null);
        } else {
            RootAdDisplayManager.Holder.INSTANCE.getAdLoader().showAd(dialog.activity, AdKey.REWARD_AUTHOR2, view, null);
        }
        // Dismissed only after showAd has been called with the container.
        dialog.dismiss();
    }
}
