package unnamed;

import android.view.View;

public class DurationClickListener implements View.OnClickListener {

    public final FakeCallFragment settings;

    public DurationClickListener(FakeCallFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        // Always sets the duration to 120, then shows it formatted for the fragment's context.
        this.settings.duration = 120;
        String timeString = FakeCallUtils.formatDuration(this.settings.duration , this.settings.context);
        this.settings.durationText.setText(timeString);
    }
}
