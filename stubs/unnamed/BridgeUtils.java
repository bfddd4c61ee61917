// Stand-in for the CSJ mediation SDK's ValueSet helpers, renamed.
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class BridgeUtils {
    public static final ValueSet emptyValues = () -> new SparseArray<>();

    /** A ValueSet's or SparseArray's values; anything else gives an empty array. */
    @SuppressWarnings("unchecked")
    public static SparseArray<Object> toSparseArray(Object value) {
        if (value instanceof ValueSet) {
            SparseArray<Object> array = ((ValueSet) value).sparseArray();
            return array != null ? array : new SparseArray<>();
        }
        if (value instanceof SparseArray) {
            return (SparseArray<Object>) value;
        }
        return new SparseArray<>();
    }

    public static SparseArray<Object> fromValueSet(ValueSet values) {
        return toSparseArray(values);
    }

    public static ValueSet valueSet(SparseArray<Object> array) {
        return () -> array;
    }
}
