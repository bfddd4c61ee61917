package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.FeedBackActivity;

/** Submits the feedback text: thanks and closes; empty text only asks for it. */
public class FeedBackSubmitListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText content = activity.findViewById(R.id.feedbackContent);
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            FakeCallUtils.showToast(activity, R.string.feedback_empty);
            return;
        }
        Logger.log("FeedBackActivity", "feedback from " + activity.contactNameView.getText() + ": " + content.getText());
        FakeCallUtils.showToast(activity, R.string.feedback_thanks);
        activity.finish();
    }
}
