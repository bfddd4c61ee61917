/*
 * Page change callback for the splash onboarding. It only logs the move, for example "onboarding
 * page 0 -> 1".
 */
package unnamed;

import com.ramotion.paperonboarding.listeners.PaperOnboardingOnChangeListener;
import com.raldevel.fakecall.activity.SplashScreenActivity;

public class OnboardingChangeListener implements PaperOnboardingOnChangeListener {
    public final SplashScreenActivity activity;

    public OnboardingChangeListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int oldElementIndex, int newElementIndex) {
        // This goes through Logger.log, which writes at verbose level under the
        // SplashScreenActivity tag.
        Logger.log("SplashScreenActivity", "onboarding page " + oldElementIndex + " -> " + newElementIndex);
    }
}
