/*
 * Drives the app from the launcher activity through onboarding, the privacy dialog and the main
 * screen. Each stage ends with idle, so posted work runs, and then show, which prints the visible
 * texts and may save a picture. Screens are numbered in the order reached: 1 to 3 onboarding, 5
 * privacy, 6 to 9 the tabs.
 */
package com.raldevel.fakecall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevel.fakecall.activity.MainActivity;
import com.raldevel.fakecall.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import unnamed.OnboardingFragment;

/**
 * Runs the app in Robolectric, its host here (not a test; README: "Start the app"): the launcher
 * activity from the manifest, a first run through onboarding and privacy, then the main screen's
 * four tabs. Prints each screen's visible texts; with -Dscreens=DIR also saves a PNG per screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Output directory for the PNGs. It is null when the property is unset, and then no pictures
     * are saved.
     */
    static final String SCREENS = System.getProperty("screens");

    @Test
    public void run() throws Exception {
        // Animations end at once, so they can't keep the main loop busy (native graphics).
        android.animation.ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launch intent, so the run follows whatever the
        // manifest names. The cast below requires it to be SplashScreenActivity.
        Class<?> launcherClass = Class.forName(launcher.getComponent().getClassName());
        SplashScreenActivity splash = (SplashScreenActivity) Robolectric.buildActivity(
                launcherClass.asSubclass(Activity.class), launcher).setup().get();
        show("1-onboarding", splash.getWindow().getDecorView());

        // Swipe left past the last of the three pages, as the pager's swipe handler does.
        OnboardingFragment onboarding = (OnboardingFragment) splash.getSupportFragmentManager()
                .findFragmentById(R.id.splash_container);
        // toggleContent is private in the onboarding library, so it is reached by reflection.
        Method next = com.ramotion.paperonboarding.PaperOnboardingEngine.class
                .getDeclaredMethod("toggleContent", boolean.class);
        next.setAccessible(true);
        // Three calls: the first two land on pages 2 and 3, which are shown. The third goes past
        // the last page, so no page 4 is captured and the next screen is the privacy dialog.
        for (int page = 2; page <= 4; page++) {
            next.invoke(onboarding.engine, false);
            idle();
            if (page < 4) {
                show(page + "-onboarding", splash.getWindow().getDecorView());
            }
        }

        Dialog privacy = ShadowDialog.getLatestDialog();
        show("5-privacy", privacy.getWindow().getDecorView());
        // Accepting privacy makes the splash start the main activity, whose intent is picked up
        // next.
        privacy.findViewById(R.id.positiveTextView).performClick();

        Intent main = shadowOf(splash).getNextStartedActivity();
        // Robolectric does not launch started activities itself, so the main activity is built
        // from the recorded intent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        int[] tabs = {R.id.mainNavFake, R.id.mainNavCallLogs, R.id.mainNavSMSLogs, R.id.mainNavMore};
        // Each click goes through the radio group's listener; names run from 6-main-tab0 to
        // 9-main-tab3.
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            show((6 + i) + "-main-tab" + i, activity.getWindow().getDecorView());
        }
    }

    /** Runs what the main thread has due in the next second (animations keep posting frames). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void show(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " ==" + texts);
        if (SCREENS != null) {
            File dir = new File(SCREENS);
            dir.mkdirs();
            // Lays the tree out at a fixed 1080 by 1920 pixels, so pictures are the same size on
            // every run; the bitmap below takes the laid-out size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Walks the tree depth-first in child order, adding one line per visible text.
     */
    static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews fall through to the content description branch; groups never add their
        // own description.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        } else if (!(view instanceof ViewGroup) && view.getContentDescription() != null) {
            texts.append("\n  [").append(view.getContentDescription()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
