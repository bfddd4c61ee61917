/*
 * Robolectric tests of the launcher path through SplashScreenActivity. On a first run the splash
 * container holds an onboarding fragment, and paging past its last page stores first_start_app as
 * false and shows a privacy dialog. Accepting stores first_open as false, initialises the SDK and
 * moves on to MainActivity; declining finishes the splash and starts nothing. When both flags are
 * already false, the splash goes straight to MainActivity, even with splash ads switched on. reset
 * clears the static sdkInited flag before each test.
 */
package com.raldevel.fakecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

import unnamed.OnboardingFragment;
import unnamed.RootAdDisplayManager;
import unnamed.SettingsStore;

/** The launcher's first run (onboarding, privacy, main) and a later start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void reset() {
        // sdkInited is static, so without this reset one test's privacy choice would leak into the
        // next test's assertions.
        FCApplication.sdkInited = false;
    }

    static ActivityController<SplashScreenActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Checking the manifest's launch intent makes each test start at the same activity a
        // user's tap would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
    }

    /** Swipes left on the last page, the way the pager's swipe handler does. */
    static void swipePastLastPage(SplashScreenActivity splash) throws Exception {
        // The onboarding engine lives on the fragment in the splash container, so this helper only
        // works while onboarding is shown.
        OnboardingFragment fragment = (OnboardingFragment) splash.getSupportFragmentManager()
                .findFragmentById(R.id.splash_container);
        Method toggle = com.ramotion.paperonboarding.PaperOnboardingEngine.class
                .getDeclaredMethod("toggleContent", boolean.class);
        // toggleContent is not public, so reflection needs setAccessible before invoke.
        toggle.setAccessible(true);
        // Each call with false moves one page forward; three calls must carry past the last
        // onboarding page, and the idle afterward runs what the end of onboarding posts.
        for (int i = 0; i < 3; i++) {
            toggle.invoke(fragment.engine, false);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstRunGoesThroughOnboardingAndPrivacyToMain() throws Exception {
        ActivityController<SplashScreenActivity> controller = launch();
        SplashScreenActivity splash = controller.get();
        assertNotNull(splash.getSupportFragmentManager().findFragmentById(R.id.splash_container));
        // The first child of the content text container is the current page, and its first child
        // holds the page title.
        ViewGroup page = (ViewGroup) ((ViewGroup) splash.findViewById(
                com.ramotion.paperonboarding.R.id.onboardingContentTextContainer)).getChildAt(0);
        assertEquals("Fake calls", ((TextView) page.getChildAt(0)).getText().toString());

        swipePastLastPage(splash);
        // The default of true makes the assertion fail if the key was never written, so it proves
        // that onboarding's end stored false.
        assertFalse(SettingsStore.prefs.getBoolean("first_start_app", true));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Nothing is started until the privacy dialog is answered.
        assertNull(shadowOf(splash).getNextStartedActivity());

        privacy.findViewById(R.id.positiveTextView).performClick();
        assertFalse(SettingsStore.isFirstOpen());
        assertTrue(FCApplication.sdkInited);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declinedPrivacyClosesTheApp() throws Exception {
        SplashScreenActivity splash = launch().get();
        swipePastLastPage(splash);
        // The negative choice leaves first_open set and the SDK uninitialised, so the next launch
        // asks again.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeTextView).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(SettingsStore.isFirstOpen());
        assertFalse(FCApplication.sdkInited);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashAdSlotWithNoAdGoesOnToMain() {
        SettingsStore.prefsEditor.putBoolean("first_start_app", false).putBoolean("first_open", false).commit();
        RootAdDisplayManager ads = RootAdDisplayManager.Holder.INSTANCE;
        // The singleton outlives the test, so its two flags are saved here and restored in finally
        // even when an assertion fails.
        boolean adEnable = ads.adEnable, splash = ads.splashAdEnabled;
        ads.adEnable = true;
        ads.splashAdEnabled = true;
        try {
            SplashScreenActivity activity = launch().get();
            // Idling lets the splash ad request end without an ad, after which the activity
            // continues to MainActivity.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            ads.adEnable = adEnable;
            ads.splashAdEnabled = splash;
        }
    }

    @Test
    public void laterStartSkipsOnboardingAndPrivacy() {
        SettingsStore.prefsEditor.putBoolean("first_start_app", false).putBoolean("first_open", false).commit();
        SplashScreenActivity splash = launch().get();
        // A missing fragment shows that onboarding was skipped entirely.
        assertNull(splash.getSupportFragmentManager().findFragmentById(R.id.splash_container));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
