/*
 * Shows the feedback screen and hands its back, pick and submit buttons to listener objects that
 * each receive this activity. The activity registers with the application's lifecycle tracker in
 * onCreate and removes itself in onDestroy. When a contact pick returns with request code 1,
 * onActivityResult reads that contact's phone rows and writes the last number found into the title
 * text view. Analytics pause and resume calls are made alongside the activity's own pause and
 * resume.
 */
package com.raldevel.fakecall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;
import com.raldevel.fakecall.R;

import unnamed.FeedBackBackListener;
import unnamed.FeedBackPickListener;
import unnamed.FeedBackSubmitListener;

public class FeedBackActivity extends Activity {

    public ImageButton backButton;
    public ImageButton pickContactButton;
    public Button submitButton;
    public TextView contactNameView;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        context = this;
        backButton = findViewById(R.id.backButton);
        pickContactButton = findViewById(R.id.actionButton);
        // The title view shows the feedback title at first, and onActivityResult later overwrites
        // it with the picked phone number.
        contactNameView = findViewById(R.id.titleText);
        submitButton = findViewById(R.id.feedbackSubmitButton);

        contactNameView.setText(R.string.FeedbackTitle);

        // set button listeners
        backButton.setOnClickListener(new FeedBackBackListener(this));
        pickContactButton.setOnClickListener(new FeedBackPickListener(this));
        submitButton.setOnClickListener(new FeedBackSubmitListener(this));
        // Paired with removeActivity in onDestroy, so the tracker holds this activity only between
        // creation and destruction.
        FCApplication.lifecycleTracker.addActivity(this);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        FCApplication.lifecycleTracker.removeActivity(this);
    }

    // handle result of pick contact
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result with request code 1 is handled; a cancelled pick or any other
        // code goes straight to the superclass call and leaves the title unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String phoneNumber = null;

            if (data == null) {
                return;
            }

            Uri uri = data.getData();
            if (uri == null) {
                // No contact URI was returned.
                return;
            }

            // HAS_PHONE_NUMBER is read as a string, so the flag is compared against the text "1"
            // rather than a number.
            Cursor cursor = this.managedQuery(uri, null, null, null, null);

            if (cursor.moveToFirst()) {
                String hasNum = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                boolean numberStored = false;
                if (hasNum.equalsIgnoreCase("1")) {
                    numberStored = true;
                } else {
                    numberStored = false;
                }
                // A contact whose flag is "0" skips the phone query, and phoneNumber stays null.
                boolean hasNumber = Boolean.parseBoolean(numberStored ? "true" : "false");
                if (hasNumber) {
                    Cursor phones = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                            null, null);
                    // Each phone row overwrites phoneNumber and the window title, so a contact
                    // with three numbers ends up showing the third row's number.
                    while (phones.moveToNext()) {
                        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        this.setTitle(phoneNumber);
                    }
                    phones.close();
                }
            }
            // This also runs when the cursor had no row or the contact had no number, in which
            // case the view gets null text and is cleared.
            contactNameView.setText(phoneNumber);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
