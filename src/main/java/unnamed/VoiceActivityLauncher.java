/*
 * Click handler that opens the voice selection screen with the current voice type as the "name"
 * extra, starting it for a result with request code 3, which the owning fragment receives back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.CallVoiceActivity;

/**
 * 选择来电声音监听
 */
public class VoiceActivityLauncher implements View.OnClickListener {

    public final FakeCallFragment owner;

    public VoiceActivityLauncher(FakeCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent (owner.context,  CallVoiceActivity.class);
        intent.putExtra("name", SettingsStore.getVoiceType());
        owner.startActivityForResult(intent, 3);
        // Applies the slide transition; it must follow the start call to affect this activity
        // switch.
        owner.getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
