/*
 * Runs when the user swipes past the last onboarding page. It saves that onboarding is done,
 * removes the onboarding fragment and moves the splash screen on.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.ramotion.paperonboarding.listeners.PaperOnboardingOnRightOutListener;
import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.SplashScreenActivity;

/** Swiping past the last onboarding page: onboarding is done, the start goes on. */
public class OnboardingRightOutListener implements PaperOnboardingOnRightOutListener {
    public final SplashScreenActivity activity;

    public OnboardingRightOutListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightOut() {
        // commit() writes synchronously, so the flag is saved before the splash screen moves on.
        SettingsStore.prefsEditor.putBoolean("first_start_app", false);
        SettingsStore.prefsEditor.commit();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.splash_container);
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // PermissionListener calls the same method with the flags reversed.
        SplashScreenActivity.proceed(activity, true, false);
    }
}
