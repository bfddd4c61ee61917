/*
 * Keeps fake-call and message records in one SQLite table, FAKECALL, in fakecall.db at schema
 * version 1. Rows go in through insertCall from a FakeCallRow. queryAll returns them as
 * FakeCallRow objects, highest id first. updateCallTypeDuration later rewrites type and duration
 * on rows matched by dial time. The CREATE statement appears in both onCreate and onUpgrade, and
 * the column names read back in queryAll must match it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FakeCallDbHelper extends SQLiteOpenHelper {

    public FakeCallDbHelper(Context context) {
        // The null factory gives default cursors; raising the version from 1 runs onUpgrade, which
        // discards all stored rows.
        super(context, "fakecall.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns declared boolean get numeric affinity, so a bound Java boolean is stored as 1 or
        // 0. SQLite does not enforce varchar lengths, so a name longer than 20 characters is kept
        // whole.
        db.execSQL("CREATE TABLE FAKECALL (id integer primary key autoincrement, " +
                "action varchar(10)" + ", " +
                "remind boolean" + ", " +
                "receive boolean" + ", " +
                "ring boolean" + ", " +
                "shake boolean" + ", " +
                "smstime TEXT" + ", " +
                "phonenumber TEXT" + ", " +
                "content TEXT" + ", " +
                "sendsuccess boolean" + ", " +
                "readstatus boolean" + ", " +
                "type int" + ", " +
                "duration int" + ", " +
                "name varchar(20)" + ", " +
                "dialtime TEXT" + ", " +
                "isnew boolean" + ", " +
                "repeat int" + ", " +
                "repeatdivider TEXT" + ", " +
                "connected boolean" + ", " +
                "ui int" + ", " +
                "voice Text" +
                ")");
    }

    /**
     * Binds the twenty fields to the twenty placeholders by position, so the array order must
     * follow the column list. id is omitted so autoincrement assigns it.
     */
    public void insertCall(FakeCallRow row) {
        getWritableDatabase().execSQL("insert into FAKECALL (action, remind, receive, ring, shake, smstime, phonenumber, content, sendsuccess, readstatus, type, duration," +
                "name, dialtime, isnew, repeat, repeatdivider, connected, ui, voice) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
                row.action,
                row.remind,
                row.receive,
                row.ring,
                row.shake,
                row.smsTime,
                row.phoneNumber,
                row.content,
                row.sendSuccess,
                row.readStatus,
                row.type,
                row.duration,
                row.name,
                row.dialTime,
                row.isNew,
                row.repeat,
                row.repeatDivider,
                row.connected,
                row.ui,
                row.voice
        });
    }

    /**
     * Every FAKECALL row, newest first, with the fields bound as in insertCall, the id
     * included.
     */
    public ArrayList<FakeCallRow> queryAll() {
        ArrayList<FakeCallRow> rows = new ArrayList<>();
        // Columns are looked up by name with getColumnIndexOrThrow, so a renamed or missing column
        // throws IllegalArgumentException rather than reading the wrong field.
        Cursor c = getReadableDatabase().rawQuery("select * from FAKECALL order by id desc", null);
        while (c.moveToNext()) {
            FakeCallRow row = new FakeCallRow();
            row.id = c.getInt(c.getColumnIndexOrThrow("id"));
            row.action = c.getString(c.getColumnIndexOrThrow("action"));
            // Boolean columns come back as integers; any nonzero value becomes true.
            row.remind = c.getInt(c.getColumnIndexOrThrow("remind")) != 0;
            row.receive = c.getInt(c.getColumnIndexOrThrow("receive")) != 0;
            row.ring = c.getInt(c.getColumnIndexOrThrow("ring")) != 0;
            row.shake = c.getInt(c.getColumnIndexOrThrow("shake")) != 0;
            row.smsTime = c.getString(c.getColumnIndexOrThrow("smstime"));
            row.phoneNumber = c.getString(c.getColumnIndexOrThrow("phonenumber"));
            row.content = c.getString(c.getColumnIndexOrThrow("content"));
            row.sendSuccess = c.getInt(c.getColumnIndexOrThrow("sendsuccess")) != 0;
            row.readStatus = c.getInt(c.getColumnIndexOrThrow("readstatus")) != 0;
            row.type = c.getInt(c.getColumnIndexOrThrow("type"));
            row.duration = c.getInt(c.getColumnIndexOrThrow("duration"));
            row.name = c.getString(c.getColumnIndexOrThrow("name"));
            row.dialTime = c.getString(c.getColumnIndexOrThrow("dialtime"));
            row.isNew = c.getInt(c.getColumnIndexOrThrow("isnew")) != 0;
            row.repeat = c.getInt(c.getColumnIndexOrThrow("repeat"));
            row.repeatDivider = c.getString(c.getColumnIndexOrThrow("repeatdivider"));
            row.connected = c.getInt(c.getColumnIndexOrThrow("connected")) != 0;
            row.ui = c.getInt(c.getColumnIndexOrThrow("ui"));
            row.voice = c.getString(c.getColumnIndexOrThrow("voice"));
            rows.add(row);
        }
        // Closes the cursor before returning; with no rows the loop never runs and the list is
        // empty.
        c.close();
        return rows;
    }

    /**
     * dialTime becomes its decimal string and is compared with the TEXT dialtime column, so 12345
     * matches only a stored "12345". Every matching row is updated, and none if there is no match.
     * The type and duration strings are converted back to integers by the int column affinity.
     */
    public void updateCallTypeDuration(long dialTime, int callType, int duration) {
        getReadableDatabase().execSQL("update  FAKECALL set type = ?, duration = ? where dialtime = ?", new String[]{
                String.valueOf(callType),
                String.valueOf(duration),
                String.valueOf(dialTime)
        });
    }

    /**
     * Drops and recreates instead of migrating, so all rows are lost on any version change. The
     * schema repeats onCreate's and must be edited together with it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS FAKECALL");
        db.execSQL("CREATE TABLE FAKECALL (id integer primary key autoincrement, " +
                "action varchar(10)" + ", " +
                "remind boolean" + ", " +
                "receive boolean" + ", " +
                "ring boolean" + ", " +
                "shake boolean" + ", " +
                "smstime TEXT" + ", " +
                "phonenumber TEXT" + ", " +
                "content TEXT" + ", " +
                "sendsuccess boolean" + ", " +
                "readstatus boolean" + ", " +
                "type int" + ", " +
                "duration int" + ", " +
                "name varchar(20)" + ", " +
                "dialtime TEXT" + ", " +
                "isnew boolean" + ", " +
                "repeat int" + ", " +
                "repeatdivider TEXT" + ", " +
                "connected boolean" + ", " +
                "ui int" + ", " +
                "voice Text" +
                ")");
    }
}
