/*
 * Bridges ad events and queries to one Function callback by packing each request into a new
 * SparseArray. Each event method and the two numeric getters pass an action id, the keys -99999987
 * and -99999985 and an expected result type to StringHelper.fillArray, or write them directly as
 * sendSize does. They then add their payload under fixed keys and hand the array to
 * callback.apply. Event methods ignore the answer, while getEcpm and getBidStatus cast it to a
 * number. The three state queries skip the callback and ask controller instead.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;
import java.util.function.Function;

/**
 * Forwards ad events to the callback as sparse arrays keyed by action id.
 */
public abstract class AdEventBridge extends AbstractBridge implements Bridge {

    /**
     * Receives every request array. The constructor applies it without a null check, so it must be
     * non-null when the object is built; each later method skips its work if it has since become
     * null.
     */
    public Function<SparseArray<Object>, Object> callback;

    /**
     * Answers isAvailable, isFullScreen and isComplete directly, with no null check, so those
     * three throw NullPointerException while it is null.
     */
    public AbstractBridgeAdapter controller;

    public AdEventBridge(AbstractBridgeAdapter controller, Function<SparseArray<Object>, Object> callback) {
        this.controller = controller;
        this.callback = callback;
        SparseArray<Object> sparseArray = new SparseArray<>();
        // Action 8128 registers the bridge, with this object under 8035. This runs before any
        // subclass constructor body or field initialiser, so the callback sees the object before
        // those have run.
        StringHelper.fillArray(8128, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(8035, this);
        callback.apply(sparseArray);
    }

    /**
     * Asks the callback for a value with action 8143 and Double as the result type. Returns 0.0
     * when there is no callback or the answer is null; an answer of 12.5 returns 12.5. Any
     * non-Double answer fails the cast with ClassCastException.
     */
    public double getEcpm() {
        double ecpm = 0;
        if (this.callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(8143, sparseArray, -99999987, -99999985, Double.class);
            Double sval = (Double) this.callback.apply(sparseArray);
            if (sval != null) {
                ecpm = sval;
            }
        }
        return ecpm;
    }

    /**
     * Writes the action id under -99999987 and the result type under -99999985 directly. The two
     * sizes, width and height, go under 8040 and 8041.
     */
    public void sendSize(float width, float height) {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-99999987, Integer.valueOf(8133));
            sparseArray.put(-99999985, Void.class);
            sparseArray.put(8040, Float.valueOf(width));
            sparseArray.put(8041, Float.valueOf(height));
            callback.apply(sparseArray);
        }
    }

    /**
     * Action 8132: the code and key 8038 go to fillArray along with the header, and the message is
     * stored under 8039.
     */
    public void sendCode(int code, String message) {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(8132, sparseArray, -99999987, -99999985, Void.class, code, 8038);
            sparseArray.put(8039, message);
            callback.apply(sparseArray);
        }
    }

    /**
     * Action 8140 is written into the caller's own array, which is changed in place and not
     * copied. Any entries the caller put under the header keys are replaced. A null array becomes
     * an empty one, and with no callback the array is left untouched.
     */
    public void sendRaw(SparseArray<Object> sparseArray) {
        if (callback != null) {
            if (sparseArray == null) {
                sparseArray = new SparseArray<>();
            }
            StringHelper.fillArray(8140, sparseArray, -99999987, -99999985, Void.class);
            callback.apply(sparseArray);
        }
    }

    /**
     * Action 8134, with the view under 8042 and the code and message under 8014 and 8015.
     * sendFailure uses the same message key.
     */
    public void sendView(View view, int code, String message) {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(8134, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8042, view);
            sparseArray.put(8014, code);
            sparseArray.put(8015, message);
            callback.apply(sparseArray);
        }
    }

    /**
     * Action 8131 carries the event name under 8036 and the map, exactly as given, under 8037.
     */
    public void sendEventWithParams(String event, Map map) {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(8131, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8036, event);
            sparseArray.put(8037, map);
            callback.apply(sparseArray);
        }
    }

    /**
     * Same round trip as getEcpm, with action 6069 and Integer as the result type. Returns 0 when
     * there is no callback or the answer is null.
     */
    public int getBidStatus() {
        int v = 0;
        if (this.callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(6069, sparseArray, -99999987, -99999985, Integer.class);
            Integer tVal = (Integer) this.callback.apply(sparseArray);
            if (tVal != null) {
                v = tVal;
            }
        }
        return v;
    }

    /**
     * Action 8117. It works like sendCode, but the code is passed with key 8014 and the message
     * goes under 8015.
     */
    public void sendFailure(int code, String message) {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(8117, sparseArray, -99999987, -99999985, Void.class, code, 8014);
            sparseArray.put(8015, message);
            callback.apply(sparseArray);
        }
    }

    /**
     * Reports controller.isSupported() without involving the callback.
     */
    public boolean isAvailable() {
        return this.controller.isSupported();
    }

    /**
     * Reports controller.isLoaded() without involving the callback.
     */
    public boolean isFullScreen() {
        return this.controller.isLoaded();
    }

    /**
     * Reports controller.isVisible() without involving the callback.
     */
    public boolean isComplete() {
        return this.controller.isVisible();
    }

    /**
     * Action 8130 with no payload. notifyClick (8113), notifyClose (8118), notifySkip (8146),
     * notifyReward (8150) and notifyPlayEnd (8145) follow the same pattern with their own ids.
     */
    public void notifyShow() {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(8130, sparseArray, -99999987, -99999985, Void.class);
            callback.apply(sparseArray);
        }
    }

    public void notifyClick() {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(8113, sparseArray, -99999987, -99999985, Void.class);
            callback.apply(sparseArray);
        }
    }

    /**
     * Returns the sparse array of values(). That is null in this class, so get() yields null
     * unless a subclass overrides values().
     */
    @Override
    public SparseArray<Object> get() {
        ValueSet valueSet = values();
        if (valueSet != null) {
            return valueSet.sparseArray();
        }
        return null;
    }

    public void notifyClose() {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(8118, sparseArray, -99999987, -99999985, Void.class);
            callback.apply(sparseArray);
        }
    }

    public void notifySkip() {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(8146, sparseArray, -99999987, -99999985, Void.class);
            callback.apply(sparseArray);
        }
    }

    public void notifyReward() {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(8150, sparseArray, -99999987, -99999985, Void.class);
            callback.apply(sparseArray);
        }
    }

    public void notifyPlayEnd() {
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            StringHelper.fillArray(8145, sparseArray, -99999987, -99999985, Void.class);
            callback.apply(sparseArray);
        }
    }

    /**
     * Null here, so get() can return data only through an override.
     */
    @Override
    public ValueSet values() {
        return null;
    }
}
