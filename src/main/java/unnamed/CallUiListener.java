/*
 * Logs the end of the enter animation and, once the exit animation ends, stores first_show_call_ui
 * as false through SettingsStore's shared editor.
 */
package unnamed;

import android.util.Log;

public class CallUiListener implements AnimationCallback {
    public CallUiListener(FakeCallFragment fakeCallFragment) {
    }

    @Override
    public void onEnterAnimationEnd() {
        Log.e("zmb", "onEnterAnimationEnd");
    }

    @Override
    public void onExitAnimationEnd() {
        SettingsStore.prefsEditor.putBoolean("first_show_call_ui", false);
        SettingsStore.prefsEditor.commit();
    }
}
