// Stand-in for the CSJ mediation SDK's message-header helper, renamed: writes a function code and its return type (and one value) into a message.
package unnamed;

import android.util.SparseArray;

public class ParamUtils {
    public static void putHeader(int code, SparseArray<Object> params, int codeKey, int typeKey, Object type) {
        params.put(codeKey, code);
        params.put(typeKey, type);
    }

    public static void putHeader(int code, SparseArray<Object> params, int codeKey, int typeKey, Object type, int value, int valueKey) {
        putHeader(code, params, codeKey, typeKey, type);
        params.put(valueKey, value);
    }
}
