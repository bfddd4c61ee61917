package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.raldevel.fakecall.R;

/**
 * Shown when today's free uses are used up. The reward button asks for a reward video, which
 * grants one more use only when the video completes.
 */
public class FreeLimitDialog extends Dialog {
    public Activity activity;

    public FreeLimitDialog(Context context) {
        super(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.free_limit_dialog);
        findViewById(R.id.reward).setOnClickListener(new RewardAuthorClickListener(this));
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
