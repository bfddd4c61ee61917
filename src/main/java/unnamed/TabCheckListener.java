/*
 * Maps the checked bottom button to a tab index, help tag and title, then applies all three and
 * hides the keyboard.
 */
package unnamed;

import android.widget.RadioGroup;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.MainActivity;

/** Bottom navigation: switches the tab, the mode for the help screen and the title. */
public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public TabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int tab;
        int title;
        String mode;
        // Any id not matched here, mainNavFake included, falls to the fake call tab at index 0.
        if (checkedId == R.id.mainNavCallLogs) {
            tab = 1;
            mode = "calllog";
            title = R.string.tab_call_log;
        } else if (checkedId == R.id.mainNavSMSLogs) {
            tab = 2;
            mode = "smslog";
            title = R.string.tab_sms;
        } else if (checkedId == R.id.mainNavMore) {
            tab = 3;
            mode = "moresetting";
            title = R.string.tab_settings;
        } else {
            tab = 0;
            mode = "fakecall";
            title = R.string.tab_fake_call;
        }
        // The indices 0 to 3 must match the order in which the tabs were added to tabHost.
        activity.tabHost.setCurrentTab(tab);
        activity.currentMode = mode;
        EventTag.tag = mode;
        activity.setTitleText(title);
        activity.hideKeyboard();
    }
}
