package unnamed;

import android.provider.CallLog;
import android.view.View;
import android.widget.Chronometer;

import com.raldevel.fakecall.FCApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Shared base of the call screens' slide and button listeners: answering, declining and hanging up
 * work the same on every screen built on CallActivity.
 */
public class CallActionListener {
    public final CallActivity call;

    public CallActionListener(CallActivity call) {
        this.call = call;
    }

    /**
     * Stops the ringing, shows the call in progress and plays the chosen voice.
     */
    public void answer() {
        call.stopRinging();
        call.startCallUi(true);
        call.playVoice(call);
    }

    /**
     * Declined while ringing: logs the elapsed seconds, an incoming call as rejected, then exits.
     */
    public void decline() {
        MobclickAgent.onKillProcess(call);
        call.stopRinging();
        call.duration = (int) (System.currentTimeMillis() - call.startTime) / 1000;
        if (call.type == CallLog.Calls.INCOMING_TYPE) {
            call.type = CallLog.Calls.REJECTED_TYPE;
        }
        call.saveCallRecord();
        exit();
    }

    /**
     * Hung up in the call: logs the timer's seconds, an outgoing call stays outgoing and any other
     * is incoming, then exits.
     */
    public void hangUp(Chronometer timer) {
        MobclickAgent.onKillProcess(call);
        call.duration = FakeCallUtils.parseDurationSeconds(timer.getText().toString());
        call.type = call.type == CallLog.Calls.OUTGOING_TYPE ? 2 : 1;
        call.saveCallRecord();
        call.stopRinging();
        exit();
    }

    /**
     * Switches between earpiece and speaker and shows it on the button; returns whether the
     * speaker is on now.
     */
    public boolean toggleSpeaker(View button, boolean speakerOn, int earpieceRes, int speakerRes) {
        if (speakerOn) {
            FakeCallUtils.enableEarpiece(call);
            button.setBackgroundResource(earpieceRes);
        } else {
            FakeCallUtils.enableSpeaker(call);
            button.setBackgroundResource(speakerRes);
        }
        return !speakerOn;
    }

    private void exit() {
        call.finish();
        FCApplication.instance.release();
        System.exit(0);
    }
}
