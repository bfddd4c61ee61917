package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Shared helpers the tree reaches under this one name: bitmap config/alpha (image transforms) and
 * typed reads of bridge values (ad bridges).
 */
public class BitmapUtils {

    public static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    public static void setAlpha(Bitmap src, Bitmap dst) {
        if (src != null) {
            dst.setHasAlpha(src.hasAlpha());
        }
    }

    /** The value when it is a T, else the fallback. */
    @SuppressWarnings("unchecked")
    public static <T> T castOrDefault(Object value, Class<T> clazz, T fallback) {
        return clazz.isInstance(value) ? (T) value : fallback;
    }

    public static <T> T convertOrDefault(Object value, Class<T> clazz, T fallback) {
        return castOrDefault(value, clazz, fallback);
    }

    /** false or zero for the boxed primitives, null for any other type. */
    @SuppressWarnings("unchecked")
    public static <T> T defaultValue(Class<T> clazz) {
        Object v = null;
        if (clazz == Boolean.class || clazz == boolean.class) {
            v = false;
        } else if (clazz == Integer.class || clazz == int.class) {
            v = 0;
        } else if (clazz == Long.class || clazz == long.class) {
            v = 0L;
        } else if (clazz == Float.class || clazz == float.class) {
            v = 0f;
        } else if (clazz == Double.class || clazz == double.class) {
            v = 0d;
        }
        return (T) v;
    }

    /** File path (MediaStore "_data") of the first row the selection matches, or null. */
    public static String queryFilePath(Context context, Uri uri, String selection) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Number attribution: the carrier, province and city that the lookup at the "attributionUrl"
     * setting answers for the number go into FakeCallUtils.lruCache, where the call screens read
     * them. A failed lookup leaves the cache as it was.
     */
    public static void recordPhone(String number) {
        JSONObject json = FakeCallUtils.fetchJson(SettingsStore.getString("attributionUrl",
                "http://ads.example/admanage/attribution.php?tel=") + Uri.encode(number));
        if (json == null) {
            return;
        }
        FakeCallUtils.ContactInfo info = new FakeCallUtils.ContactInfo();
        info.carrier = json.optString("carrier");
        info.province = json.optString("province");
        info.city = json.optString("city");
        FakeCallUtils.lruCache.put(number, info);
    }
}
