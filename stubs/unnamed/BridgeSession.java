// Stand-in for the CSJ mediation SDK's custom-init session under the tree's second set of names.
package unnamed;

import android.util.SparseArray;

public class BridgeSession extends AdSession {
    public BridgeSession(SparseArray<Object> values) {
        super(values);
    }

    public String getInfo() {
        return getVersionName();
    }

    public void update(Object params) {
        setParams(params);
    }

    public void notifyChanged() {
        flush();
    }
}
