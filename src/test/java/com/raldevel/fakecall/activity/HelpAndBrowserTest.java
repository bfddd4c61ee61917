/*
 * Robolectric tests for the help screen, the in-app browser and feedback. EventTag.tag and
 * SettingsStore values are shared static state that the activities read when created, so each test
 * sets them before building the activity it checks. The feedback test chains screens by taking
 * each started intent from the shadow and building the next activity from it. It also sends real
 * HTTP requests to a local server.
 */
package com.raldevel.fakecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldevel.fakecall.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import unnamed.EventTag;
import unnamed.FakeCallFormTest;
import unnamed.FakeCallUtils;
import unnamed.SettingsStore;

/** The help text per tag and the SMS role handed back, the in-app browser, and feedback. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndBrowserTest {

    /**
     * Reads a TextView's text by id; a wrong id or view type fails with an exception rather than
     * an assertion.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void helpTextFollowsTheTagWithTheFreeCount() {
        // Set before build, since the help screen chooses its headline from the tag on creation.
        EventTag.tag = "smslog";
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals("How to make a fake SMS", text(info, R.id.infoHeadlineText));
        // A fresh run expects two free uses left today at the end of the description.
        assertTrue(text(info, R.id.infoDescriptionText).endsWith("Free uses left today: 2"));

        // This tag expects only the default-call tip text and no started activity.
        EventTag.tag = "setCall";
        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals(info.getString(R.string.SetDefaultCallTipsInfo), text(info, R.id.infoDescriptionText));
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void helpHandsTheSmsRoleBackToTheSavedApp() {
        // This app must hold the SMS role for the hand-back request to be made; the saved SmsApp
        // is the package the role would go back to.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(RuntimeEnvironment.getApplication().getPackageName());
        SettingsStore.putString("SmsApp", "com.example.messages");
        EventTag.tag = "sendSms44";
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        Intent request = shadowOf(info).getNextStartedActivity();
        // API 29+: the role can only be given to another app from the default-apps settings.
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, request.getAction());
    }

    @Test
    public void browserLoadsTheGivenPageAndCloses() {
        // The page address is percent-encoded in the load_url query parameter, and the assertion
        // below checks that the activity decodes it before loading. The title extra goes to the
        // title bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)
                .setData(android.net.Uri.parse("fakecall://web?load_url=http%3A%2F%2F127.0.0.1%2Fa.html"))
                .putExtra("title", "Privacy policy");
        WebBrowserActivity web = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/a.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Privacy policy", text(web, R.id.titlebarTitle));
        // The back button must finish the browser.
        web.findViewById(R.id.backToHome).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void browserWithoutUrlOnlyToasts() {
        // A null address still starts the browser; the started intent is taken from the
        // application's shadow and built into the activity.
        FakeCallUtils.openWebBrowser(RuntimeEnvironment.getApplication(), null, "x");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebBrowserActivity web = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        assertEquals("No page to open", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // With nothing to load, the browser stays open and only shows the toast.
        assertFalse(web.isFinishing());
    }

    /** Contacts with one person (id 7) who has one number. */
    public static class OneContact extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c;
            if (uri.getPath().startsWith("/contacts")) {
                c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                c.addRow(new Object[]{"7", "1"});
            } else {
                c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                c.addRow(new Object[]{"+1 555 0100"});
            }
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds at most. It runs the main looper
     * each time, so results posted from background threads get delivered. It returns without
     * failing, so callers assert afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void feedbackPicksAContactSubmitsAndGoesBack() throws Exception {
        // Registers the fake provider under the contacts authority, so the activity's contact
        // queries reach it.
        Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
        MainActivity main = FakeCallFormTest.openMain();
        FakeCallFormTest.tab(main, R.id.mainNavMore);
        main.findViewById(R.id.feedback).performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        feedback.findViewById(R.id.actionButton).performClick();
        // The action button must start a pick for result.
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returns contact 7's URI; the activity looks up that contact's number and shows it as the
        // title.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("+1 555 0100", text(feedback, R.id.titleText));

        // Back must start the main activity.
        feedback.findViewById(R.id.backButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());

        List<String> received = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back into url below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Runs on the server's thread, hence the thread-safe list. The body is URL-decoded so
            // the assertion can compare plain text.
            received.add(ex.getRequestMethod() + " " + URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8"));
            // -1 means a response with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/feedback";
        try {
            SettingsStore.putString("feedbackUrl", url);
            // Submitting empty content only shows a toast; nothing is sent.
            feedback.findViewById(R.id.feedbackSubmitButton).performClick();
            assertEquals("Please write your feedback first", ShadowToast.getTextOfLatestToast());
            ((EditText) feedback.findViewById(R.id.feedbackContent)).setText("More call screens");

            // a failed send says so and keeps the screen and its text
            SettingsStore.putString("feedbackUrl", "http://127.0.0.1:9/feedback");
            // The test expects a send to this address to fail.
            feedback.findViewById(R.id.feedbackSubmitButton).performClick();
            String notSent = feedback.getString(R.string.feedback_not_sent);
            // Sending is asynchronous, so wait for the toast before checking that the screen and
            // text stayed.
            await(() -> notSent.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(notSent, ShadowToast.getTextOfLatestToast());
            assertFalse(feedback.isFinishing());
            assertEquals("More call screens", ((EditText) feedback.findViewById(R.id.feedbackContent)).getText().toString());

            SettingsStore.putString("feedbackUrl", url);
            feedback.findViewById(R.id.feedbackSubmitButton).performClick();
            // A successful send finishes the activity; wait for that.
            await(feedback::isFinishing);
        } finally {
            // Stopped in finally, so the server goes away even when an assertion fails.
            server.stop(0);
        }
        // Exactly one request: the empty submit sent nothing and the failed one went to another
        // address, so only the successful POST arrived, with contact before content.
        assertEquals(Collections.singletonList("POST contact=+1 555 0100&content=More call screens"), received);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
