// Stand-in for the CSJ mediation SDK's load request (slot + service config), renamed: read from the 8424 payload.
package unnamed;

import android.util.SparseArray;

import java.util.Map;

public class AdRequestInfo {
    public static final int KEY_CALLBACK = 8001;
    public static final int KEY_EXTRAS = 8002;
    public static final int KEY_CONFIG_ID = 8003;

    public final SparseArray<Object> values;

    public AdRequestInfo(SparseArray<Object> values) {
        this.values = values;
    }

    public Object getCallbackSource() {
        return values.get(KEY_CALLBACK);
    }

    public Map<?, ?> getExtras() {
        return BitmapUtils.castOrDefault(values.get(KEY_EXTRAS), Map.class, null);
    }

    public String getConfigId() {
        return BitmapUtils.castOrDefault(values.get(KEY_CONFIG_ID), String.class, null);
    }
}
