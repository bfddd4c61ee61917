/*
 * Builds call-log rows from a CallRecord and inserts them into the system call log through the
 * content resolver, after checking or requesting WRITE_CALL_LOG. insertCall picks vendor-specific
 * columns from Build.MANUFACTURER and hands the values to insertValues. When that returns null, it
 * strips one optional column and retries once. insertValues turns a missing permission or any
 * thrown exception into a null result, so callers see failure only as null.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.text.TextUtils;

/**
 * Helper class for writing to call log.
 */
public class CallLogWriter {
    private final String LOG_TAG = "callDB";
    public Context context;

    /**
     * Constructor of a call log writer.
     *
     * @param context  The context hosting this writer.
     */
    public CallLogWriter(Context context) {
        String[] projection = new String[] {
            CallLog.Calls._ID,
            CallLog.Calls.NEW,
            CallLog.Calls.NUMBER,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.TYPE,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
        };
        this.context = context;
    }

    public final Uri insertValues(ContentValues cv) {
        try {
            // An Activity lets the permission be requested through FakeCallUtils, while any other
            // Context can only be checked, so a writer hosted outside an Activity fails until the
            // permission has been granted elsewhere.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                boolean permGranted = FakeCallUtils.requestPermissionIfNeeded(activity, Manifest.permission.WRITE_CALL_LOG);
                if (!permGranted) {
                    Logger.warn(LOG_TAG, "no permission to write call log");
                    return null;
                }
            } else {
                boolean permGranted = FakeCallUtils.hasPermission(context, Manifest.permission.WRITE_CALL_LOG);
                if (!permGranted) {
                    Logger.warn(LOG_TAG, "no permission to write call log");
                    return null;
                }
            }

            ContentResolver resolver = context.getContentResolver();
            // Returns the URI of the new row, or null if the provider inserted nothing.
            return resolver.insert(CallLog.Calls.CONTENT_URI, cv);
        } catch (Exception ex) {
            Logger.warn(LOG_TAG, ex.getMessage());
            return null;
        }
    }

    /**
     * Insert a call log into call log database.
     *
     * @param callInfo The call log to insert.
     * @return The URI of inserted record.
     */
    public Uri insertCall(CallRecord callInfo) {
        ContentValues cv = new ContentValues();

        cv.put(CallLog.Calls.NUMBER, callInfo.number);
        cv.put(CallLog.Calls.TYPE, callInfo.type);
        cv.put(CallLog.Calls.DATE, callInfo.date);
        // Rejected and missed calls keep no talk time. On non-Xiaomi Huawei/Honor devices the
        // duration is first copied into ring_times, and then it is zeroed on the caller's
        // CallRecord itself.
        if (callInfo.type == CallLog.Calls.REJECTED_TYPE || callInfo.type == CallLog.Calls.MISSED_TYPE) {
            if (!FakeCallUtils.isXiaomiDevice()) {
                // Only Huawei / Honor devices accept the ring time column
                boolean huaweiDevice;
                try {
                    String manufacturer = Build.MANUFACTURER;
                    if (manufacturer != null && manufacturer.length() > 0) {
                        // Lowercasing and removing spaces let variants such as "HONOR" or "Hua
                        // Wei" match.
                        String normalized = manufacturer.toLowerCase().replace(" ", "");
                        Logger.info("manufacturer", "isHuaweiDevice: " + normalized);
                        huaweiDevice = TextUtils.equals(normalized, "huawei") || TextUtils.equals(normalized, "rongyao")
                                || TextUtils.equals(normalized, "honor");
                    } else {
                        huaweiDevice = false;
                    }
                } catch (Exception ex) {
                    Logger.error("Utils", "get huawei deveice error:" + ex.getMessage());
                    huaweiDevice = false;
                }
                if (huaweiDevice) {
                    cv.put("ring_times", callInfo.getDuration());
                }
            }
            callInfo.duration = 0;
        }
        cv.put(CallLog.Calls.DURATION, callInfo.getDuration());
        cv.put(CallLog.Calls.CACHED_NAME, callInfo.name);
        cv.put(CallLog.Calls.NEW, callInfo.isNew);
        // The SIM column is written only when the record names a slot and the lowercased
        // manufacturer equals the OPPO or XIAOMI constant; Huawei, Honor and any other brand get
        // no SIM column.
        if (callInfo.simId != SimSlot.SIM_NO.ordinal()) {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            if (TextUtils.equals(manufacturer, PhoneBrand.OPPO.toString().toLowerCase())) {
                cv.put("simid", callInfo.simId);
            } else if (TextUtils.equals(manufacturer, PhoneBrand.HUAWEI.toString().toLowerCase())
                    || TextUtils.equals(manufacturer, PhoneBrand.HONOR.toString().toLowerCase())) {
            } else if (TextUtils.equals(manufacturer, PhoneBrand.XIAOMI.toString().toLowerCase())) {
                cv.put("simid", callInfo.simId);
            }
        }

        Uri result = insertValues(cv);
        // There is one fallback attempt: Harmony devices drop ring_times first, then missed_count
        // is removed if present, otherwise ring_times. E.g. a missed call with duration 5 on a
        // non-Harmony Huawei carries ring_times=5 and duration 0, and if that insert fails,
        // ring_times is removed and the insert retried. On Harmony, ring_times is already gone, so
        // without missed_count null is returned with no retry.
        if (result == null) {
            if (FakeCallUtils.isHuaweiHarmony()) {
                cv.remove("ring_times");
            }
            if (cv.containsKey("missed_count")) {
                cv.remove("missed_count");
                return insertValues(cv);
            } else if (cv.containsKey("ring_times")) {
                cv.remove("ring_times");
                return insertValues(cv);
            }
        }
        return result;
    }
}
