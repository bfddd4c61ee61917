/*
 * Inflates the settings tab and wires five rows. The style row flips a stored "style" value
 * between simple and advanced and redraws its label through showStyle, which also runs once on
 * creation. The SMS row asks to give the default SMS role back to the saved "SmsApp" package only
 * while this app holds the role, and otherwise just shows a toast. The help row sets the shared
 * help tag before opening the help screen. The feedback and about rows each open their own screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.AboutActivity;
import com.raldevel.fakecall.activity.FeedBackActivity;
import com.raldevel.fakecall.activity.InfoActivity;

/** Settings tab: form style, giving the SMS role back, help, feedback and about. */
public class SettingsFragment extends BaseFragment {
    public TextView styleNameText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        styleNameText = view.findViewById(R.id.styleNameText);
        showStyle();
        view.findViewById(R.id.styleChoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the opposite of the current mode, so each tap toggles; showStyle then
                // reads it again for the label.
                SettingsStore.putString("style", FakeCallUtils.isSimpleMode() ? "advanced" : "simple");
                showStyle();
            }
        });
        view.findViewById(R.id.revert_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Package names are compared ignoring case. If SmsApp was never saved, an empty
                // string is passed.
                if (FakeCallUtils.getDefaultSmsApp(getActivity()).equalsIgnoreCase(getActivity().getPackageName())) {
                    FakeCallUtils.requestDefaultSmsApp(getActivity(), SettingsStore.prefs.getString("SmsApp", ""));
                } else {
                    FakeCallUtils.showToast(getActivity(), R.string.settings_revert_sms_done);
                }
            }
        });
        view.findViewById(R.id.settingsHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help screen picks its text from this tag.
                EventTag.tag = "moresetting";
                startActivity(new Intent(getActivity(), InfoActivity.class));
            }
        });
        view.findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
            }
        });
        view.findViewById(R.id.aboutus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            }
        });
        return view;
    }

    public void showStyle() {
        styleNameText.setText(FakeCallUtils.isSimpleMode() ? R.string.style_simple : R.string.style_advanced);
    }
}
