/*
 * Tests the two chooser screens that the fake-call form starts: the call-UI chooser, which
 * receives the current type as initui, and the voice chooser, which lists recordings and records
 * new ones. Each test builds the chooser from the intent the form started and acts on it. The
 * chooser's result code and intent are then handed to form.onActivityResult by hand, and the
 * form's text and SettingsStore are checked. Setup opens the main screen through
 * FakeCallFormTest.openMain and selects the form tab.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.CallUIActivity;
import com.raldevel.fakecall.activity.CallVoiceActivity;
import com.raldevel.fakecall.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The call UI and the voice: chosen in their screens, returned to the form and kept. */
@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    Application app;
    MainActivity host;
    FakeCallFragment form;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        host = FakeCallFormTest.openMain();
        form = FakeCallFormTest.tab(host, R.id.mainNavFake);
    }

    @Test
    public void theChosenCallUiComesBackAndPersists() {
        form.callUiRow.performClick();
        Intent start = shadowOf(host).getNextStartedActivity();
        // The form passes the stored type's name, which is HUAWEI before any choice is made in
        // this test.
        assertEquals("HUAWEI", start.getStringExtra("initui"));
        CallUIActivity chooser = Robolectric.buildActivity(CallUIActivity.class, start).setup().get();
        // The flow layout holds 12 entries, each tagged with its type name, which findViewWithTag
        // looks up.
        assertEquals(12, chooser.appFlowLayout.getChildCount());
        chooser.appFlowLayout.findViewWithTag("WECHAT").performClick();
        assertEquals(app.getString(R.string.wechat_call), chooser.appNameView.getText().toString());
        chooser.backButton.performClick();
        // Back returns result code 2, and the test passes 2 as both the request and the result
        // code.
        assertEquals(2, shadowOf(chooser).getResultCode());
        form.onActivityResult(2, 2, shadowOf(chooser).getResultIntent());
        assertEquals(app.getString(R.string.wechat_call), form.uiTypeText.getText().toString());
        // Choosing this type also shows the form's hint view and stores the type in SettingsStore.
        assertEquals(View.VISIBLE, form.wechatHintView.getVisibility());
        assertEquals(UiType.WECHAT, SettingsStore.getUiType());

        // a chooser left without a choice returns no type: the form keeps its own
        CallUIActivity empty = Robolectric.buildActivity(CallUIActivity.class, new Intent()).setup().get();
        empty.backButton.performClick();
        // The empty chooser's result is delivered the same way, and the form's uiType must stay
        // WECHAT.
        form.onActivityResult(2, 2, shadowOf(empty).getResultIntent());
        assertEquals(UiType.WECHAT, form.uiType);
    }

    @Test
    public void aRecordedVoiceIsSavedChosenAndKept() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // An .amr file placed in the record folder before the screen opens is listed last, at
        // index 8 after eight other entries, under its name without the extension.
        File dir = new File(FakeCallUtils.getAppFolder() + "record/");
        dir.mkdirs();
        new File(dir, "old.amr").createNewFile();
        form.voiceRow.performClick();
        ActivityController<CallVoiceActivity> screen = Robolectric.buildActivity(CallVoiceActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        CallVoiceActivity chooser = screen.get();
        assertEquals(9, chooser.recordingAdapter.getCount());
        assertEquals("old", chooser.recordings.get(8).get("name"));

        // Starting and stopping at once is rejected with the record_too_short toast.
        chooser.recordArea.performClick();
        assertTrue(chooser.recording);
        chooser.recordArea.performClick();
        assertEquals(app.getString(R.string.record_too_short), ShadowToast.getTextOfLatestToast());

        chooser.recordArea.performClick();
        // Three seconds of recording pass before the stop, and this time the stop opens the naming
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // no window is shown under Robolectric, so the chronometer doesn't tick: redraw its text
        chooser.timer.setBase(chooser.timer.getBase());
        chooser.recordArea.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("mine");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the save complete before the list grows to 10 entries.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, chooser.recordingAdapter.getCount());

        // Clicking the new row at index 9 selects it, and back then returns code 3 carrying that
        // choice.
        chooser.recordingAdapter.getView(9, null, chooser.recordingList).performClick();
        chooser.backButton.performClick();
        assertEquals(3, shadowOf(chooser).getResultCode());
        form.onActivityResult(3, 3, shadowOf(chooser).getResultIntent());
        assertEquals("mine", form.voiceText.getText().toString());
        assertEquals("mine", SettingsStore.getVoiceType());
        assertTrue(SettingsStore.getVoiceSource().endsWith("record/mine.amr"));

        // leaving the screen while recording stops the recorder
        chooser.recordArea.performClick();
        assertTrue(chooser.recording);
        screen.pause().stop().destroy();
        // Destroying the screen must leave RecorderHelper's static recorder null.
        assertNull(RecorderHelper.recorder);
    }
}
