// Stand-in for the CSJ mediation SDK's host-callback wrapper, renamed: hands each message on to the host's Function or Bridge.
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.function.Function;

public class CallbackWrapper implements Function<SparseArray<Object>, Object> {
    public final Object callback;

    public CallbackWrapper(Object callback) {
        this.callback = callback;
    }

    public static Function<SparseArray<Object>, Object> wrap(Object callback) {
        if (callback == null || callback instanceof CallbackWrapper) {
            return (CallbackWrapper) callback;
        }
        return new CallbackWrapper(callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(SparseArray<Object> params) {
        if (callback instanceof Function) {
            return ((Function<SparseArray<Object>, Object>) callback).apply(params);
        }
        if (callback instanceof Bridge) {
            Object code = params.get(-99999987);
            Object type = params.get(-99999985);
            return ((Bridge) callback).call(code instanceof Integer ? (Integer) code : 0,
                    BridgeUtils.valueSet(params), type instanceof Class ? (Class<Object>) type : Object.class);
        }
        return null;
    }
}
