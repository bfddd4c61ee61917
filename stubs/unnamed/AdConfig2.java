// Stand-in for the CSJ mediation SDK's AdSlot as the KS adapter receives it, renamed.
package unnamed;

import android.util.SparseArray;

public class AdConfig2 extends AdRequestInfo {
    public AdConfig2(SparseArray<Object> values) {
        super(values);
    }
}
