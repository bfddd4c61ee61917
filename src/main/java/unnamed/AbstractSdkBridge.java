/*
 * Abstract bridge whose setup is function 8240: it builds an AdSession from the nested 8424 entry,
 * sends this bridge to the session callback with code 8266, and then runs initSession.
 * applyFunction also answers the version queries 8101, 8104 and 8105 and the parameter update
 * 8124. It casts this to SdkHost on every call, so a subclass that is not an SdkHost throws
 * ClassCastException for any code. reportError, notifyCompleted and notifyDuration read the
 * callback from session, so they throw NullPointerException before the 8240 init has run.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public abstract class AbstractSdkBridge extends BridgeBase implements Bridge {
    public AdSession session;

    public abstract void initSession(Context context, AdSession adSession);

    /**
     * Sends message 8123 with an error set (flag false, code 80000 and the text) under both
     * -999902 and -99999979, plus an SdkResult with the same values under 8022.
     */
    public void reportError(String error) {
        Function callback = this.session.getCallback();
        if (callback != null) {
            SparseArray<Object> adError = new SparseArray<>();
            adError.put(-999903, false);
            adError.put(-999900, 80000);
            adError.put(-999901, error);
            SparseArray<Object> params = new SparseArray<>();
            params.put(-99999987, 8123);
            params.put(-99999985, Void.class);
            params.put(8022, new SdkResult(false, 80000, error, ValueSetUtil.emptyValues, null));
            params.put(-999902, adError);
            params.put(-99999979, adError);
            callback.apply(params);
        }
    }

    @Override
    public <T> T applyFunction(int function, SparseArray<Object> params, Class<T> returnType) {
        if (function == 8240) {
            Context context = BitmapUtils.convertOrDefault(params.get(8009), Context.class, null);
            SparseArray<Object> flattened = ValueSetUtil.toSparseArray(BitmapUtils.convertOrDefault(params.get(8424), Object.class, null));
            this.session = new AdSession(flattened);
            Function callback = this.session.getCallback();
            if (callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                ParamUtils.putHeader(8266, result, -99999987, -99999985, Void.class);
                result.put(8021, this);
                callback.apply(result);
            }
            // initSession runs after the host has received this bridge, even when there is no
            // callback.
            initSession(context, this.session);
        }
        // The cast runs for every function code, including 8240 once its setup has finished.
        SdkHost host = (SdkHost) this;
        String versionName = null;
        if (function == 8101) {
            return (T) "5.3.20.1.0";
        }
        // If the task is local, its version is returned directly. A remote task is fetched in the
        // background and waited on for at most 500 ms. A timeout, an exception or a null result
        // gives "0.0", as does any Throwable raised while creating the task.
        if (function == 8104) {
            // Read the version directly, or fetch it in the background with a 500 ms timeout
            try {
                SdkTask task = host.createTask();
                if (!task.remote) {
                    versionName = task.localVersion();
                    return (T) versionName;
                } else {
                    Future<String> future = Analytics.submit(new FetchVersionTask(task));
                    try {
                        versionName = future.get(500L, TimeUnit.MILLISECONDS);
                        if (versionName != null) {
                            return (T) versionName;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable t) {
                return (T) "0.0";
            }
            return (T) "0.0";
        }
        if (function == 8105) {
            return (T) host.session.getVersionName();
        }
        // The 8517 payload is set on the session and flushed. If reporting is enabled, a remote
        // task is submitted as a ReportTask and a local one is released immediately.
        if (function == 8124) {
            Object payload = BitmapUtils.convertOrDefault(params.get(8517), Object.class, null);
            host.session.setParams(payload);
            host.session.flush();
            if (host.reportEnabled) {
                SdkTask task = host.createTask();
                if (task.remote) {
                    Analytics.submit(new ReportTask(task));
                } else {
                    task.release();
                }
            }
        }
        return null;
    }

    /**
     * Sends code 8122 with this bridge under 8021.
     */
    public void notifyCompleted() {
        Function callback = this.session.getCallback();
        if (callback != null) {
            SparseArray<Object> result = new SparseArray<>();
            ParamUtils.putHeader(8122, result, -99999987, -99999985, Void.class);
            result.put(8021, this);
            callback.apply(result);
        }
    }

    /**
     * Sends code 8270, with event placed by putHeader under 8557, seconds under 8555 and duration
     * under 8556.
     */
    public void notifyDuration(int event, long seconds, long duration) {
        Function callback = this.session.getCallback();
        if (callback != null) {
            SparseArray<Object> result = new SparseArray<>();
            ParamUtils.putHeader(8270, result, -99999987, -99999985, Void.class, event, 8557);
            result.put(8555, seconds);
            result.put(8556, duration);
            callback.apply(result);
        }
    }

    @Override
    public <T> T call(int function, ValueSet values, Class<T> returnType) {
        SparseArray<Object> params = ValueSetUtil.toSparseArray(values);
        return applyFunction(function, params, returnType);
    }

    @Override
    public SparseArray<Object> get() {
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
