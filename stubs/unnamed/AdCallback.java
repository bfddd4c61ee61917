// Stand-in for the CSJ mediation SDK's custom loader callbacks (adapter side), renamed: the tree's second names for AbstractBridgeAdapter's reports.
package unnamed;

import android.util.SparseArray;

import java.util.List;
import java.util.function.Function;

public abstract class AdCallback extends AbstractBridgeAdapter {
    public Function<SparseArray<Object>, Object> createRequestListener() {
        return getCallback();
    }

    public Function<SparseArray<Object>, Object> newResultFunction() {
        return getCallback();
    }

    public void onAdLoaded(List<Object> ads) {
        notifyObjects(ads);
    }

    public void onAdsLoaded(List<Object> ads) {
        notifyObjects(ads);
    }

    public void onError(int code, String message) {
        notifyEventCode(code, message);
    }

    public void onLoadFailed(int code, String message) {
        notifyEventCode(code, message);
    }
}
