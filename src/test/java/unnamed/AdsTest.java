/*
 * Tests of RootAdDisplayManager's daily quota and config sync, UnionAdDisplayManager's splash, and
 * the update popup and download. They run against a local HttpServer started once for the class.
 * The server logs every request path and answers /cfg with CONFIG, /app.apk with the APK bytes and
 * /update with a record pointing at that file, and returns 404 for anything else. http.proxyPort
 * points at the server for the whole class, so the app's own config request arrives here too.
 * newManager and popup wait on the completed-task count of BackgroundExecutor's pool, because
 * syncs and update checks run there.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** The daily quota, the config sync, the splash without an ad, the update popup and download; HTTP only to 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static HttpServer server;
    static String base;
    static String proxyPort;
    /**
     * The list is synchronized because the server's handler threads append while the test thread
     * reads it.
     */
    static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each byte is filled with its index cast to byte (index 300 holds 44), so a truncated or
     * reordered download fails the array comparison.
     */
    static final byte[] APK = new byte[5000];
    /**
     * In CONFIG, a feeFunctionCount of -1 means unlimited uses, and the ad switches turn off
     * interstitial and splash ads.
     */
    static final String CONFIG = "{\"adEnable\":false,\"topAdEnable\":false,\"bottomAdEnable\":true,"
            + "\"splashAdEnable\":false,\"feeFunctionCount\":-1,\"adData\":{\"SPLASH\":\"887001\"}}";

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which base and the proxy setting then read
        // back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().toString());
            String path = ex.getRequestURI().toString();
            // The record is built at request time because base is only assigned after the server
            // starts.
            String record = "{\"url\":\"" + base + "/app.apk\",\"title\":\"Fake Call 2\",\"timestamp\":2}";
            byte[] body = path.equals("/cfg") ? CONFIG.getBytes("UTF-8") : path.equals("/app.apk") ? APK
                    : path.equals("/update") ? record.getBytes("UTF-8") : new byte[0];
            // A length of -1 tells HttpServer to send no body, so every unknown path, including
            // the app's own config URL, gets an empty 404.
            ex.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The app's own config URL (ads.example) reaches this server as its proxy (pom: 127.0.0.1), so it gets a 404.
        proxyPort = System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) i;
        }
    }

    @AfterClass
    public static void stopServer() {
        System.setProperty("http.proxyPort", proxyPort);
        server.stop(0);
    }

    /** A new manager, once its own config sync (to the app's URL) has finished. */
    static RootAdDisplayManager newManager() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundExecutor.getInstance().executor;
        long done = pool.getCompletedTaskCount();
        RootAdDisplayManager manager = new RootAdDisplayManager(null);
        // The wait ends once any pool task has completed since the snapshot, checking every 50 ms
        // for at most 5 seconds, and returns the manager even on timeout.
        for (int i = 0; i < 100 && pool.getCompletedTaskCount() <= done; i++) {
            Thread.sleep(50);
        }
        return manager;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quotaTwoADayThenBlockedAndRefilledNextDay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RootAdDisplayManager manager = newManager();
        // The default quota is two uses a day: two tries succeed, the third fails and posts a
        // FreeLimitDialog that shows after the idle.
        assertTrue(manager.tryShowAd(activity));
        assertTrue(manager.tryShowAd(activity));
        assertFalse(manager.tryShowAd(activity));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FreeLimitDialog && dialog.isShowing());

        // The reward slot exists, but the stand-in answers no ad: no use is granted.
        SettingsStore.putString("REWARD_AUTHOR", "901");
        SettingsStore.putString("REWARD_AUTHOR2", "902");
        // refresh makes the union manager re-read the reward slot keys that were just stored.
        UnionAdDisplayManager.InstanceHolder.instance.refresh();
        dialog.findViewById(R.id.reward).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, manager.getFreeCount());
        assertFalse(manager.canUseFunction(activity));

        // A count stored on an earlier day is refilled to the daily 2.
        SettingsStore.putString("freeCountTodayCount", "20000101|0");
        assertTrue(manager.tryShowAd(activity));
        assertEquals(1, manager.getFreeCount());
    }

    @Test
    public void configSyncFillsManagerAndPrefsAndFailedFetchKeepsDefaults() throws Exception {
        RootAdDisplayManager manager = newManager();
        // The request log is the assertion message, so a failure shows which paths were actually
        // fetched.
        assertTrue(requests.toString(), requests.toString().contains("http://ads.example/admanage/deliver.php?app=fakecall"));
        assertEquals(2, manager.freeCount);
        assertTrue(manager.interstitialEnabled && manager.splashAdEnabled && !manager.interstitialShown);
        // The app's own fetch got a 404, so nothing was written and the defaults hold.
        assertFalse(SettingsStore.prefs.contains("feeFunctionCount"));

        // Running the task directly against /cfg applies CONFIG synchronously.
        new AdConfigSyncTask(manager, base + "/cfg").run();
        assertEquals(-1, manager.freeCount);
        assertTrue(manager.unlimitedFree && manager.interstitialShown);
        assertFalse(manager.interstitialEnabled || manager.splashAdEnabled || manager.shouldShowRootAd());
        assertEquals("887001", manager.getAdInfo(AdPlatform.UNION, AdKey.SPLASH));
        assertEquals(-1, SettingsStore.getInt("feeFunctionCount", 2));
        // The false adEnable is stored as the string "N".
        assertEquals("N", SettingsStore.getString("adEnable", ""));

        // -1 is unlimited, also for the manager of the next start.
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) {
            // Three tries past the default quota of two all succeed once the count is -1.
            assertTrue(manager.tryShowAd(context));
        }
        // A new manager reads the stored -1 from prefs, so unlimited use persists across starts.
        assertTrue(newManager().unlimitedFree);
    }

    @Test
    public void splashWithoutAdReachesOnAdFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        AdProvider.AdCallback callback = new AdProvider.AdCallback() {
            public void onAdShown() { events.add("shown"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdHidden() { events.add("hidden"); }
            public void onAdTimeout() { events.add("timeout"); }
            public void onAdFailed() { events.add("failed"); }
        };
        FrameLayout container = new FrameLayout(activity);
        TextView skip = new TextView(activity);
        AdProvider store = new UnionAdDisplayManager();
        // With no SPLASH key stored, the splash fails at once on the calling thread.
        UnionAdDisplayManager.InstanceHolder.instance.refresh();
        store.showSplashAd(AdKey.SPLASH, container, skip, skip, callback, "", "", null);
        assertEquals("[failed]", events.toString());

        // With a slot id stored, the load runs and its failure arrives through the main looper,
        // and the skip view is left visible.
        SettingsStore.putString("SPLASH", "887001");
        UnionAdDisplayManager.InstanceHolder.instance.refresh();
        store.showSplashAd(AdKey.SPLASH, container, skip, skip, callback, "", "", null);
        idle();
        assertEquals("[failed, failed]", events.toString());
        assertEquals(View.VISIBLE, skip.getVisibility());
    }

    /** The dialog shown last once the background tasks that check has started are done. */
    static Dialog popup(Runnable check) throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundExecutor.getInstance().executor;
        long done = pool.getCompletedTaskCount();
        check.run();
        // The loop waits until at least one task has completed and none submitted is still
        // pending, checking every 50 ms for at most 5 seconds.
        for (int i = 0; i < 100 && (pool.getCompletedTaskCount() <= done || pool.getCompletedTaskCount() < pool.getTaskCount()); i++) {
            Thread.sleep(50);
        }
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void mainsUpdatePopupDownloadsTheRecordsFileThenAsksToInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Mounted external storage and install permission are what the download and install path
        // checks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        SettingsStore.putString("updateUrl", base + "/update");
        MainActivity main = FakeCallFormTest.openMain();
        // Advancing the clock by one second runs the popup check that MainActivity posts with a
        // delay.
        Dialog shown = popup(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)));
        assertTrue(shown instanceof UpdateDialog && shown.isShowing());
        assertEquals("Fake Call 2", ((TextView) shown.findViewById(R.id.iflytek_update_title)).getText().toString());
        // a record is shown once, unless forced
        assertSame(shown, popup(() -> FakeCallUtils.showMainActivityPopup(main, false)));
        Dialog dialog = popup(() -> FakeCallUtils.showMainActivityPopup(main, true));
        assertNotSame(shown, dialog);

        dialog.findViewById(R.id.ifltek_sure).performClick();
        // peek leaves the intent queued, so the wait of up to 10 seconds can end without consuming
        // the install intent read below.
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
        }
        idle();
        File apk = new File(app.getExternalFilesDir(null), "apk/update.apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        // The download's notification, read by the id it uses, must carry the completion text.
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10010);
        assertEquals("下载完成", done.extras.getString(Notification.EXTRA_TEXT));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(dialog.isShowing());
    }
}
