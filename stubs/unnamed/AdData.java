// Stand-in for the CSJ mediation SDK's AdSlot under the tree's third name for it.
package unnamed;

import android.util.SparseArray;

public class AdData extends AdRequestInfo {
    public AdData(SparseArray<Object> values) {
        super(values);
    }
}
