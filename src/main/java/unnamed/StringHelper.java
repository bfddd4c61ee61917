/*
 * Static helpers: starting a call screen by class, joining two strings, and two pass-throughs to
 * ParamUtils.putHeader with the same arguments in the same order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class StringHelper {

    /** Starts a call screen with the given flags and extras. */
    public static void launchCallUi(Context context, Class<? extends Activity> cls, int flags, Bundle extras) {
        Intent intent = new Intent(context, cls);
        // setFlags replaces all flags, so callers give the full set, including
        // FLAG_ACTIVITY_NEW_TASK when the context is not an activity.
        intent.setFlags(flags);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** The ad bridges' name for ParamUtils.putHeader. */
    public static void fillArray(int code, android.util.SparseArray<Object> params, int codeKey, int typeKey, Object type) {
        ParamUtils.putHeader(code, params, codeKey, typeKey, type);
    }

    public static void fillArray(int code, android.util.SparseArray<Object> params, int codeKey, int typeKey, Object type, int value, int valueKey) {
        ParamUtils.putHeader(code, params, codeKey, typeKey, type, value, valueKey);
    }
}
