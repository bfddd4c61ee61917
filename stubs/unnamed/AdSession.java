// Stand-in for the CSJ mediation SDK's custom-init session (init config + host callback), renamed.
package unnamed;

import android.util.SparseArray;

import java.util.function.Function;

public class AdSession {
    public static final int KEY_VERSION = 8004;

    public final SparseArray<Object> values;
    public Object params;

    public AdSession(SparseArray<Object> values) {
        this.values = values;
    }

    public Function<SparseArray<Object>, Object> getCallback() {
        return CallbackWrapper.wrap(values.get(AdRequestInfo.KEY_CALLBACK));
    }

    public String getVersionName() {
        return BitmapUtils.castOrDefault(values.get(KEY_VERSION), String.class, null);
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void flush() {
    }
}
