/*
 * Static facade over one SharedPreferences instance holding settings such as the call UI style,
 * the voice source and the first-open flag. prefs, prefsEditor and context are static fields that
 * must be assigned before any method runs. Getters read prefs with fixed defaults, and every
 * setter writes through the shared editor and commits at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldevel.fakecall.R;

public class SettingsStore  {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public static Context context;


    public static UiType getUiType() {
        // Stored names are matched case-insensitively, and a missing or unknown value falls back
        // to HUAWEI: "oppo" maps to OPPO, while "nokia" gives HUAWEI.
        String type = prefs.getString("uitype", "HUAWEI");
        UiType uitype = UiType.HUAWEI;

        if (type.equalsIgnoreCase("ANDROID")) {
            uitype = UiType.ANDROID;
        } else if (type.equalsIgnoreCase("XIAOMI")) {
            uitype = UiType.XIAOMI;
        } else if (type.equalsIgnoreCase("LENOVO")) {
            uitype = UiType.LENOVO;
        } else if (type.equalsIgnoreCase("SAMSUNG")) {
            uitype = UiType.SAMSUNG;
        } else if (type.equalsIgnoreCase("XIAOMIV6")) {
            uitype = UiType.XIAOMIV6;
        } else if (type.equalsIgnoreCase("CALLUI360")) {
            uitype = UiType.CALLUI360;
        }
        else if (type.equalsIgnoreCase("WECHAT")) {
            uitype = UiType.WECHAT;
        } else if (type.equalsIgnoreCase("HUAWEI")) {
            uitype = UiType.HUAWEI;
        }else if (type.equalsIgnoreCase("XIAOMIV7")) {
            uitype = UiType.XIAOMIV7;
        }else if (type.equalsIgnoreCase("VIVO")) {
            uitype = UiType.VIVO;
        }else if (type.equalsIgnoreCase("OPPO")) {
            uitype = UiType.OPPO;
        }else if (type.equalsIgnoreCase("SMALL_POP")) {
            uitype = UiType.SMALL_POP;
        }
        return uitype;
    }
    public static String getVoiceSource() {
        return  prefs.getString("voicesrc", "boss.amr");
    }
    public static String getVoiceType() {
        // The default comes from a string resource, so it follows the resources reachable through
        // context.
        return prefs.getString("voicetype", context.getResources().getString(R.string.ios_default));
    }
    public static boolean isFirstOpen() {
        return  prefs.getBoolean("first_open", true);
    }

    public static String getStyle() {
        return prefs.getString("style", "simple");
    }

    public static void putString(String key, String value) {
        prefsEditor.putString(key, value);
        // commit writes to storage synchronously and blocks the calling thread until the write
        // finishes.
        prefsEditor.commit();
    }
    public static void putInt(String key, int value) {
        // Any exception from put or commit is swallowed, so a failed write is invisible to the
        // caller.
        try{
            prefsEditor.putInt(key, value);
            prefsEditor.commit();
        }catch(Exception e)
        {

        }
    }
    public static void putLong(String key, long value) {
        try{
            prefsEditor.putLong(key, value);
            prefsEditor.commit();
        }catch(Exception e)
        {
        }
    }

    public static void setUiType(UiType type) {
        // Stores type.toString(); getUiType maps that text back only when it equals one of the
        // names it checks.
        prefsEditor.putString("uitype", type.toString());
        prefsEditor.commit();
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        int ret =  defaultValue;
        try{
            // SharedPreferences throws ClassCastException when the key holds another type; the
            // catch returns the default instead.
            ret = prefs.getInt(key, defaultValue);
            return ret;
        }catch(Exception e)
        {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean ret =  defaultValue;
        try{
            ret = prefs.getBoolean(key, defaultValue);
            return ret;
        }catch(Exception e)
        {
            return defaultValue;
        }
    }

    public static long getLong(String key, long defaultValue) {
        long ret =  defaultValue;
        try{
           ret = prefs.getLong(key, defaultValue);
            return ret;
        }catch(Exception e)
        {
            return defaultValue;
        }
    }
}
