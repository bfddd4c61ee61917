// Stand-in for the CSJ mediation SDK's bridge base, renamed: functions arrive as a code plus a SparseArray of values.
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class AbstractBridge {
    public abstract <T> T applyFunction(int function, SparseArray<Object> params, Class<T> returnType);

    public abstract SparseArray<Object> get();

    public <T> T call(int function, ValueSet values, Class<T> returnType) {
        return applyFunction(function, BridgeUtils.toSparseArray(values), returnType);
    }
}
