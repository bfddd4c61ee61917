/*
 * Checks the feedback form on the UI thread, posts it as a URL-encoded form body on the shared
 * background executor, then returns to the UI thread to report the outcome.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.raldevel.fakecall.R;
import com.raldevel.fakecall.activity.FeedBackActivity;

/**
 * Submits the feedback text with the contact in the title to the "feedbackUrl" setting: thanks and
 * closes once it is sent, else says so and keeps the text; empty text only asks for it.
 */
public class FeedBackSubmitListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText content = activity.findViewById(R.id.feedbackContent);
        // Trimming makes whitespace-only text count as empty, so nothing is sent; the text itself
        // is sent untrimmed below.
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            FakeCallUtils.showToast(activity, R.string.feedback_empty);
            return;
        }
        // A stored setting overrides the default, which carries the app's version code as vc.
        final String url = SettingsStore.getString("feedbackUrl",
                "http://ads.example/admanage/feedback.php?app=fakecall&vc=" + FakeCallUtils.getVersionCode());
        // Both views are read here on the UI thread, before the worker runs; Uri.encode escapes &
        // and = so user text cannot split the form fields.
        final String form = "contact=" + Uri.encode(activity.contactNameView.getText().toString())
                + "&content=" + Uri.encode(content.getText().toString());
        BackgroundExecutor.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                // Any non-null response counts as sent; a null result counts as failure.
                final boolean sent = FakeCallUtils.request(url, form) != null;
                // Toasts and finish must run on the main thread, hence the hop back from the
                // worker.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sent) {
                            FakeCallUtils.showToast(activity, R.string.feedback_thanks);
                            activity.finish();
                        } else {
                            FakeCallUtils.showToast(activity, R.string.feedback_not_sent);
                        }
                    }
                });
            }
        });
    }
}
