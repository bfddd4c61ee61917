package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.raldevel.fakecall.R;

/**
 * Tab 1 of the main screen: the fake calls and SMS stored in the FAKECALL table, reloaded each
 * time the tab is shown.
 */
public class CallLogFragment extends BaseFragment {
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_call_log, container, false);
        listView = rootView.findViewById(R.id.loglist);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.setAdapter(new CallReminderAdapter(getActivity(), new FakeCallDbHelper(getActivity()).queryAll()));
    }
}
