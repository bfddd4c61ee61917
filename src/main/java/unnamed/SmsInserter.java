/*
 * Writes one SmsRecord into the system SMS content provider. buildValues maps the record's fields
 * to provider columns, and insertSms picks the inbox or sent URI from the record's type. Any other
 * type inserts nothing and returns false. A provider exception is logged, shown to the user as a
 * toast and turned into false, so callers always get a success flag rather than an exception.
 */
package unnamed;

import com.raldevel.fakecall.R;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.Telephony.Sms;

public class SmsInserter {
    public final Uri INBOX = Uri.parse("content://sms/inbox");
    public final Uri SENT = Uri.parse("content://sms/sent");
    private final Uri DRAFT = Uri.parse("content://sms/draft");
    private final Uri OUTBOX = Uri.parse("content://sms/outbox");
    private final Uri FAILED = Uri.parse("content://sms/failed");
    private final Uri QUEUED = Uri.parse("content://sms/queued");
    private final Uri CONVERSATIONS = Uri.parse("content://sms/conversations/");
    private final Uri uri = Uri.parse("content://sms");
    private final String[] SMS_INFO = {"_id", "address", "person", "date", "read", "body", "type", "status"};

    public Context context;

    public SmsInserter(Context context) {
        this.context = context;
    }

    public final ContentValues buildValues(SmsRecord record) {
        ContentValues values = new ContentValues();
        values.put("type", record.type);
        values.put("address", record.address);
        values.put("body", record.body);
        values.put("date", record.date);
        values.put("person", record.person);
        values.put("read", record.read);
        values.put("status", record.status);
        // sub_id is written only when the record has SIM info with a non-null adapter, and it then
        // takes adapterType rather than the adapter itself.
        if (record.simInfo != null && record.simInfo.adapter != null) {
            values.put("sub_id", record.simInfo.adapterType);
        }
        return values;
    }

    public boolean insertSms(SmsRecord record) {
        try {
            Logger.log("SMSDnHelper", "begin to insert sms");
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues values = buildValues(record);
            Uri uri = null;
            switch (record.type) {
                case Sms.MESSAGE_TYPE_INBOX:
                    uri = contentResolver.insert(INBOX, values);
                    break;
                case Sms.MESSAGE_TYPE_SENT:
                    uri = contentResolver.insert(SENT, values);
                    break;
            }
            // A null result from insert means the provider returned no URI for a stored row.
            if (uri != null) {
                Logger.log("SMSDnHelper", "insert sms success");
                return true;
            }
            Logger.log("SMSDnHelper", "insert sms fail");
            return false;
        } catch (Exception e) {
            Logger.log("SMSDnHelper", "insert sms fail, error is:" + e.getMessage());
            // Only the exception path shows a toast; a null insert result fails with just the log
            // line.
            FakeCallUtils.showToast(context, R.string.sms_insert_failed);
            return false;
        }
    }
}
