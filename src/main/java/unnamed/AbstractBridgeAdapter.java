/*
 * Abstract adapter that sets itself up when applyFunction receives function code 8241: it builds
 * an AdRequestInfo from the nested 8424 entry and keeps the host callback that it reads from that
 * config. Every notify and query method then builds a SparseArray message, mostly through
 * ParamUtils.putHeader with a function code, the keys -99999987 and -99999985 and a return type,
 * and passes it to that callback. Any CallbackWrapper is replaced by its inner callback before it
 * is sent. Each method skips its call, or returns an empty, null or false default, until that init
 * has set the callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public abstract class AbstractBridgeAdapter extends AbstractBridge implements Bridge {
    /**
     * Host callback set on each 8241 init. Every outgoing message goes through it, and while it is
     * null each method sends nothing and returns its default.
     */
    public Function<SparseArray<Object>, Object> callback;
    /**
     * Built from the flattened 8424 entry on init. getConfigId returns null until then.
     */
    public AdRequestInfo config;

    public abstract void initAd(Context context, AdRequestInfo requestInfo);

    /**
     * The parameter shadows the field: the null check and the send use the field, while the
     * parameter (unwrapped) is only the payload under 8303, with the event code under 8014 and the
     * message under 8015.
     */
    public void notifyEvent(Function callback, int eventCode, String message) {
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            ParamUtils.putHeader(8112, params, -99999987, -99999985, Void.class);
            Object cb = callback;
            if (callback instanceof CallbackWrapper) {
                cb = ((CallbackWrapper) callback).callback;
            }
            params.put(8303, cb);
            params.put(8014, eventCode);
            params.put(8015, message);
            this.callback.apply(params);
        }
    }

    @Override
    public <T> T applyFunction(int function, SparseArray<Object> params, Class<T> returnType) {
        // Only 8241 is handled here; any other code does nothing, and null is returned in every
        // case.
        if (function == 8241) {
            Context context = BitmapUtils.castOrDefault(params.get(8009), Context.class, null);
            SparseArray<Object> flattened = BridgeUtils.toSparseArray(BitmapUtils.castOrDefault(params.get(8424), Object.class, null));
            this.config = new AdRequestInfo(flattened);
            this.callback = CallbackWrapper.wrap(this.config.getCallbackSource());
            Map<?, ?> extras = this.config.getExtras();
            // token stays empty unless extras is a map with a String under bidding_token, so a
            // missing map, a missing key or a non-string value all lead to initAd.
            String token = "";
            if (extras != null && (extras.get("bidding_token") instanceof String)) {
                token = (String) extras.get("bidding_token");
            }
            // In bidding mode the host is handed this bridge instead of starting the load here
            if (TextUtils.equals(token, "true")) {
                // If the host callback is null in bidding mode, nothing is sent and initAd is not
                // called either.
                if (this.callback != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    ParamUtils.putHeader(8138, result, -99999987, -99999985, null);
                    result.put(8043, this);
                    this.callback.apply(result);
                }
            } else {
                initAd(context, this.config);
            }
        }
        return null;
    }

    /**
     * A null list is sent as an empty list. Elements keep their order, and wrapped callbacks are
     * replaced by their inner callback. The two header keys are written directly here instead of
     * through putHeader.
     */
    public void notifyObjects(List<Object> args) {
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8107);
            params.put(-99999985, Object.class);
            List<Object> unwrapped = new ArrayList<>();
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof CallbackWrapper) {
                        arg = ((CallbackWrapper) arg).callback;
                    }
                    unwrapped.add(arg);
                }
            }
            params.put(8303, unwrapped);
            this.callback.apply(params);
        }
    }

    /**
     * callback2 is applied unconditionally, so it must be non-null. It first receives message 8128
     * carrying callback1 under 8035, and only afterwards, if the host callback exists, is
     * callback2 itself forwarded to the host through notifyObjects.
     */
    public void notifyWithCallback(Function callback1, Function callback2) {
        SparseArray<Object> params1 = new SparseArray<>();
        ParamUtils.putHeader(8128, params1, -99999987, -99999985, Void.class);
        Object callback1Raw = callback1;
        if (callback1 instanceof CallbackWrapper) {
            callback1Raw = ((CallbackWrapper) callback1).callback;
        }
        params1.put(8035, callback1Raw);
        callback2.apply(params1);
        if (this.callback != null) {
            List<Object> callbackList = new ArrayList<>();
            Object callback2Raw = callback2;
            if (callback2 instanceof CallbackWrapper) {
                callback2Raw = ((CallbackWrapper) callback2).callback;
            }
            callbackList.add(callback2Raw);
            notifyObjects(callbackList);
        }
    }

    /**
     * Returns "" without a host callback. Otherwise it returns the host's reply to 8137 as a
     * String, which can be null, and a non-String reply throws ClassCastException.
     */
    public String getSdkVersion() {
        String version = "";
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            ParamUtils.putHeader(8137, params, -99999987, -99999985, String.class);
            version = (String) this.callback.apply(params);
        }
        return version;
    }

    public void notifyEventCode(int eventCode, String message) {
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            // This putHeader overload also receives eventCode with the key 8014, which notifyEvent
            // puts separately.
            ParamUtils.putHeader(8108, params, -99999987, -99999985, Void.class, eventCode, 8014);
            params.put(8015, message);
            this.callback.apply(params);
        }
    }

    public String getConfigId() {
        String configId = null;
        if (this.config != null) {
            configId = this.config.getConfigId();
        }
        return configId;
    }

    /**
     * Asks the host for an object with code 8127 and wraps the reply through CallbackWrapper.wrap.
     * Returns null when no host callback is set.
     */
    public Function<SparseArray<Object>, Object> getCallback() {
        Function<SparseArray<Object>, Object> callback = null;
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            ParamUtils.putHeader(8127, params, -99999987, -99999985, Object.class);
            callback = CallbackWrapper.wrap(this.callback.apply(params));
        }
        return callback;
    }

    @Override
    public <T> T call(int function, ValueSet values, Class<T> returnType) {
        // applyFunction's result is discarded, so this always returns null.
        SparseArray<Object> params = BridgeUtils.toSparseArray(values);
        applyFunction(function, params, returnType);
        return null;
    }

    @Override
    public SparseArray<Object> get() {
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    /**
     * Queries the host with code 8110. It is false when there is no callback or when the reply is
     * null, and a non-Boolean reply throws ClassCastException.
     */
    public boolean isSupported() {
        boolean supported = false;
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            ParamUtils.putHeader(8110, params, -99999987, -99999985, Boolean.class);
            Boolean result = (Boolean) this.callback.apply(params);
            if (result != null) {
                supported = result.booleanValue();
            }
        }
        return supported;
    }

    /**
     * Same pattern as isSupported, with code 8141.
     */
    public boolean isLoaded() {
        boolean loaded = false;
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            ParamUtils.putHeader(8141, params, -99999987, -99999985, Boolean.class);
            Boolean result = (Boolean) this.callback.apply(params);
            if (result != null) {
                loaded = result.booleanValue();
            }
        }
        return loaded;
    }

    /**
     * Same pattern as isSupported, with code 8136.
     */
    public boolean isVisible() {
        boolean visible = false;
        if (this.callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            ParamUtils.putHeader(8136, params, -99999987, -99999985, Boolean.class);
            Boolean result = (Boolean) this.callback.apply(params);
            if (result != null) {
                visible = result.booleanValue();
            }
        }
        return visible;
    }
}
