package unnamed;

import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.activity.SplashScreenActivity;

/** Privacy answer on the splash screen: agree starts the SDKs and goes on. */
public class PermissionListener implements PrivacyDialog.Listener {
    public final SplashScreenActivity activity;

    public PermissionListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {
        FCApplication.init();
        SplashScreenActivity.proceed(activity, false, true);
    }

    @Override
    public void onDeclined() {
        Logger.log("SplashScreenActivity", "privacy declined");
    }
}
