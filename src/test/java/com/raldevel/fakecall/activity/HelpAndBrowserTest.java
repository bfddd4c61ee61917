package com.raldevel.fakecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldevel.fakecall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import unnamed.EventTag;
import unnamed.FakeCallUtils;
import unnamed.SettingsStore;

/** S5 help text per tag and the SMS role handed back; S7 the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndBrowserTest {

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void helpTextFollowsTheTagWithTheFreeCount() {
        EventTag.tag = "smslog";
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals("How to make a fake SMS", text(info, R.id.infoHeadlineText));
        assertTrue(text(info, R.id.infoDescriptionText).endsWith("Free uses left today: 2"));

        EventTag.tag = "setCall";
        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals(info.getString(R.string.SetDefaultCallTipsInfo), text(info, R.id.infoDescriptionText));
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void helpHandsTheSmsRoleBackToTheSavedApp() {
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)
                .setData(android.net.Uri.parse("fakecall://web?load_url=http%3A%2F%2F127.0.0.1%2Fa.html"))
                .putExtra("title", "Privacy policy");
        WebBrowserActivity web = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/a.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Privacy policy", text(web, R.id.titlebarTitle));
        web.findViewById(R.id.backToHome).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void browserWithoutUrlOnlyToasts() {
        FakeCallUtils.openWebBrowser(RuntimeEnvironment.getApplication(), null, "x");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebBrowserActivity web = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        assertEquals("No page to open", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }
}
