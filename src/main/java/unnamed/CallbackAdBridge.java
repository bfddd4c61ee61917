/*
 * Passes ad events to a callback function as sparse arrays, each tagged with its own number under
 * -99999987. The constructor registers this bridge with the callback right away. Every later
 * method skips sending when callback is null, and readiness is taken from the BridgeConfig.
 */
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public abstract class CallbackAdBridge extends BridgeBase implements Bridge {
    public BridgeConfig config;
    public Function<SparseArray<Object>, Object> callback;

    /**
     * Applies the callback with no null check, so a non-null function is required here; because
     * this runs in the superclass constructor, the bridge is announced before the subclass's own
     * fields are initialised.
     */
    public CallbackAdBridge(BridgeConfig config, Function<SparseArray<Object>, Object> function) {
        this.config = config;
        this.callback = function;
        SparseArray<Object> params = new SparseArray<>();
        params.put(-99999987, 8128);
        params.put(-99999985, Void.class);
        params.put(8035, this);
        this.callback.apply(params);
    }

    /**
     * Sends the error code and message under 8014 and 8015.
     */
    public void onError(int errCode, String errMsg) {
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8117);
            params.put(-99999985, Void.class);
            params.put(8014, errCode);
            params.put(8015, errMsg);
            this.callback.apply(params);
        }
    }

    public void reportClose() {
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8113);
            params.put(-99999985, Void.class);
            this.callback.apply(params);
        }
    }

    public void reportSkip() {
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8145);
            params.put(-99999985, Void.class);
            this.callback.apply(params);
        }
    }

    public void reportReplay() {
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8118);
            params.put(-99999985, Void.class);
            this.callback.apply(params);
        }
    }

    public void onPause() {
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8130);
            params.put(-99999985, Void.class);
            this.callback.apply(params);
        }
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public SparseArray<Object> get() {
        // Yields null unless a subclass overrides values to return a non-null set.
        ValueSet vs = this.values();
        return vs
        != null ? vs.sparseArray() : null;
    }

    public boolean isReady() {
        return this.config.isReady();
    }

    /**
     * Asks the callback for a Boolean; a null reply or a missing callback counts as false.
     */
    public boolean hasResult() {
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8160);
            params.put(-99999985, Boolean.class);

            Object result = this.callback.apply(params);
            return result != null ? (Boolean)result : false;
        } else {
            return false;
        }
    }

    /**
     * Writes the two tag keys into the caller's own array rather than a new one, so the caller
     * sees them afterwards; a null array is replaced by a new empty one.
     */
    public void reportEvent(SparseArray<Object> params) {
        if (this.callback != null) {
            if (params == null) {
                params = new SparseArray<>();
            }

            params.put(-99999987, 8140);
            params.put(-99999985, Void.class);
            this.callback.apply(params);
        }

    }

    /**
     * Sends width and height as floats under 8040 and 8041.
     */
    public void reportSize(float width, float height) {
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8133);
            params.put(-99999985, Void.class);
            params.put(8040, width);
            params.put(8041, height);
            this.callback.apply(params);
        }

    }
}
