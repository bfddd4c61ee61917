/*
 * Implements an ad bridge whose work all happens in applyFunction, which is reached directly or
 * through call once the ValueSet has been turned into a sparse array. A type 8240 request builds
 * the shared BridgeSession from the payload under 8424, announces this bridge through the session
 * callback and then runs the subclass's onInit. The other request types ask the AdManagerBridge's
 * AdLoader or loaderSession for a map, a string, a count or session info. Those queries go through
 * ThreadPool with a timeout when the loader is async or has no delegate. notifyError, reportEvent
 * and notifyReady push messages back through the same session callback.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public abstract class BaseAdBridge extends AbstractBridge implements Bridge {
    /**
     * Set only when a type 8240 request arrives; the notify and report methods read its callback,
     * so that request must come first.
     */
    public BridgeSession session;

    /**
     * Called on each type 8240 request, after the bridge has been announced through the session
     * callback, with the Context read from key 8009.
     */
    public abstract void onInit(Context context, BridgeSession session);

    @Override
    public <T> T call(int type, ValueSet set, Class<T> clazz) {
        // Converts the ValueSet into the sparse-array form that applyFunction works on, so both
        // entry points share one dispatch.
        SparseArray<Object> valueSet = BridgeUtils.fromValueSet(set);
        return applyFunction(type, valueSet, clazz);
    }

    @Override
    public <T> T applyFunction(int type, SparseArray<Object> valueSet, Class<T> clazz) {       
        // Type 8240 is handled here and not in the switch below, so after initialising it falls
        // through and returns the default value for clazz.
        if (type == 8240) {
            Context context = BitmapUtils.castOrDefault(valueSet.get(8009), Context.class, null);

            SparseArray<Object> sparse = BridgeUtils.toSparseArray(BitmapUtils.castOrDefault(valueSet.get(8424), Object.class, null));
            this.session = new BridgeSession(sparse);
            Function<SparseArray<Object>, Object> function = this.session.getCallback();
            if (function != null) {
                SparseArray<Object> initParams = new SparseArray<>();

                // Registers this bridge under 8021 with the session callback; the callback's
                // return value is ignored.
                initParams.put(-99999987, 8266);
                initParams.put(-99999985, Void.class);
                initParams.put(8021, this);
                function.apply(initParams);
            }
            onInit(context, this.session);
        }

        // Every request type, 8240 included, reaches this cast, so the concrete object must be an
        // AdManagerBridge or a ClassCastException is thrown.
        AdManagerBridge bridge = (AdManagerBridge) this;
        switch (type) {
            case 8101:
                return (T)"4.680.1550.0";
            case 8103: {
                Object ret = null;
                Map params = BitmapUtils.castOrDefault(valueSet.get(8006), Map.class, null);
                AdLoader loader = bridge.getLoader();
                // Async loaders, and loaders without a delegate, are queried on ThreadPool so the
                // caller waits at most 1000 ms; otherwise the query runs on the calling thread.
                if (loader.runAsync || loader.delegate == null) {
                    Future future = ThreadPool.submit(new MapLoadTask(loader, params));

                    try {
                        // A timeout, interruption or task exception is printed and leaves ret
                        // null, so the caller gets null instead of a map.
                        ret = (Map)future.get(1000L, TimeUnit.MILLISECONDS);
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    ret = loader.queryMap(params);
                }
                return (T)ret;                
            }
            case 8104: {
                // Fallback returned when the query times out, fails or yields null.
                String ret = "0.0";
                try {
                    AdLoader loader = bridge.getLoader();
                    if (loader.runAsync || loader.delegate == null) {
                        Future future = ThreadPool.submit(new StringLoadTask(loader));
                        try {
                            // Waits at most 500 ms; a null result keeps the fallback.
                            String result = (String)future.get(500L, TimeUnit.MILLISECONDS);
                            if (result != null) {
                                ret = result;
                            }
                        } catch(Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                       ret = loader.queryVersion();
                    }
                    return (T)ret;      
                } catch(Throwable ex) {
                    // Any Throwable, for example from getLoader or a direct queryVersion, still
                    // returns the current ret, which is the fallback at that point.
                    return (T)ret;
                }
                
            }
            case 8105: {
                return (T)bridge.loaderSession.getInfo();
            }
            case 8124: {
                Object payload = BitmapUtils.castOrDefault(valueSet.get(8517), Object.class, null);
                BridgeSession current = bridge.loaderSession;
                // The payload under 8517 is merged into the loader session and notifyChanged runs
                // before the loader is handed that session, so the loader sees the updated state.
                current.update(payload);
                current.notifyChanged();
                try {
                    AdLoader loader = bridge.getLoader();
                    BridgeSession session = bridge.loaderSession;
                    // Only runAsync decides here, the delegate is not checked, and the async
                    // branch does not wait for the task to finish.
                    if (loader.runAsync) {
                        ThreadPool.submit(new AdAttachTask(loader, session));
                    } else {
                        loader.updateSession(session);
                    }
                } catch(Throwable t) {
                    t.printStackTrace();
                }
                // Leaves the switch so this request returns the default value for clazz.
                break;
            }
            case 8126: {
                int ret = 0;
                AdLoader loader = bridge.getLoader();
                // Same scheme as type 8104: at most 500 ms on ThreadPool, with 0 returned on
                // timeout, failure or a null result.
                if (loader.runAsync || loader.delegate == null) {
                    Future future = ThreadPool.submit(new IntLoadTask(loader));
                    try {
                        Integer result = (Integer)future.get(500L, TimeUnit.MILLISECONDS);
                        if (result != null) {
                            ret = result;
                        }
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else {
                    ret = loader.queryCount();
                }
                return (T)Integer.valueOf(ret);
                
            }
        }
        // Reached for types 8240, 8124 and any unlisted type.
        return BitmapUtils.defaultValue(clazz);
    }

    /**
     * Sends the fixed code 80000 and the message both as a BridgeResult under 8022 and as a plain
     * sparse array under -999902 and -99999979; nothing is sent when the session has no callback.
     */
    public void notifyError(String message) {
        Function<SparseArray<Object>, Object> callback = this.session.getCallback();
        if(callback != null) {
            SparseArray<Object> result = new SparseArray<>();
            result.put(-999903, false);
            result.put(-999900, 80000);
            result.put(-999901, message);
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8123);
            params.put(-99999985, Void.class);
            params.put(8022, new BridgeResult(false, 80000, message, BridgeUtils.emptyValues, null));
            params.put(-999902, result);
            params.put(-99999979, result);
            callback.apply(params);
        }

    }

    /**
     * Sends the event code and the two long values under 8557, 8555 and 8556; skipped when the
     * session has no callback.
     */
    public void reportEvent(int eventCode, long firstValue, long secondValue) {
        Function<SparseArray<Object>, Object> callback = this.session.getCallback();
        if(callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8270);
            params.put(-99999985, Void.class);
            params.put(8557, eventCode);
            params.put(8555, firstValue);
            params.put(8556, secondValue);
            callback.apply(params);
        }

    }

    /**
     * Sends this bridge again under the same key 8021 that registration uses, but tagged 8122
     * instead of 8266.
     */
    public void notifyReady() {
        Function<SparseArray<Object>, Object> callback = this.session.getCallback();
        if(callback != null) {
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8122);
            params.put(-99999985, Void.class);
            params.put(8021, this);
            callback.apply(params);
        }

    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public SparseArray<Object> get() {
        return null;
    }
}
