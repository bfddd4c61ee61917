/*
 * Opens the system contact picker when its view is clicked, so the chosen contact returns to
 * FeedBackActivity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.raldevel.fakecall.activity.FeedBackActivity;

/** Picks a contact (request 1); FeedBackActivity reads its number. */
public class FeedBackPickListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    public FeedBackPickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 1 lets the activity's result handler tell this pick apart from other
        // requests.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
    }
}
