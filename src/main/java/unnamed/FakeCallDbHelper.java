package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Owns the FAKECALL table in fakecall.db. onCreate and onUpgrade must build the same schema so
 * that new and upgraded installs match.
 */
public class FakeCallDbHelper extends SQLiteOpenHelper {

    public FakeCallDbHelper(Context context) {
        // Raising version 1 makes existing installs run onUpgrade, which drops every stored row.
        super(context, "fakecall.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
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

    public void insertCall(AdSettings adSettings) {
        // Values bind by position to the listed columns, so the array order must follow the column
        // list. id is left out and SQLite assigns it.
        getWritableDatabase().execSQL("insert into FAKECALL (action, remind, receive, ring, shake, smstime, phonenumber, content, sendsuccess, readstatus, type, duration," +
                "name, dialtime, isnew, repeat, repeatdivider, connected, ui, voice) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{
                adSettings.adId,
                adSettings.ready,
                adSettings.visible,
                adSettings.mute,
                adSettings.fullscreen,
                adSettings.buttonText,
                adSettings.tag,
                adSettings.appName,
                adSettings.loaded,
                adSettings.closable,
                adSettings.level,
                adSettings.index,
                adSettings.imageUrl,
                adSettings.description,
                adSettings.skippable,
                adSettings.quality,
                adSettings.landingUrl,
                adSettings.paused,
                adSettings.count,
                adSettings.title
        });
    }

    /**
     * Every FAKECALL row, newest first, with the fields bound as in insertCall and the id in
     * priority.
     */
    public ArrayList<AdSettings> queryAll() {
        ArrayList<AdSettings> rows = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("select * from FAKECALL order by id desc", null);
        while (c.moveToNext()) {
            AdSettings row = new AdSettings();
            row.priority = c.getInt(c.getColumnIndexOrThrow("id"));
            row.adId = c.getString(c.getColumnIndexOrThrow("action"));
            row.ready = c.getInt(c.getColumnIndexOrThrow("remind")) != 0;
            row.visible = c.getInt(c.getColumnIndexOrThrow("receive")) != 0;
            row.mute = c.getInt(c.getColumnIndexOrThrow("ring")) != 0;
            row.fullscreen = c.getInt(c.getColumnIndexOrThrow("shake")) != 0;
            row.buttonText = c.getString(c.getColumnIndexOrThrow("smstime"));
            row.tag = c.getString(c.getColumnIndexOrThrow("phonenumber"));
            row.appName = c.getString(c.getColumnIndexOrThrow("content"));
            row.loaded = c.getInt(c.getColumnIndexOrThrow("sendsuccess")) != 0;
            row.closable = c.getInt(c.getColumnIndexOrThrow("readstatus")) != 0;
            row.level = c.getInt(c.getColumnIndexOrThrow("type"));
            row.index = c.getInt(c.getColumnIndexOrThrow("duration"));
            row.imageUrl = c.getString(c.getColumnIndexOrThrow("name"));
            row.description = c.getString(c.getColumnIndexOrThrow("dialtime"));
            row.skippable = c.getInt(c.getColumnIndexOrThrow("isnew")) != 0;
            row.quality = c.getInt(c.getColumnIndexOrThrow("repeat"));
            row.landingUrl = c.getString(c.getColumnIndexOrThrow("repeatdivider"));
            row.paused = c.getInt(c.getColumnIndexOrThrow("connected")) != 0;
            row.count = c.getInt(c.getColumnIndexOrThrow("ui"));
            row.title = c.getString(c.getColumnIndexOrThrow("voice"));
            rows.add(row);
        }
        c.close();
        return rows;
    }

    public void updateCallTypeDuration(long dialTime, int callType, int duration) {
        // Only rows whose dialtime text equals the decimal form of dialTime change; for example,
        // 12345 matches "12345". No match changes nothing, and every duplicate match changes.
        getReadableDatabase().execSQL("update  FAKECALL set type = ?, duration = ? where dialtime = ?", new String[]{
                String.valueOf(callType),
                String.valueOf(duration),
                String.valueOf(dialTime)
        });
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first lets the CREATE below run without a name clash. All existing rows are
        // lost.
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
