// Stand-in for the CSJ mediation bridge protocol's ValueSet (not served by any registry).
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    SparseArray<Object> sparseArray();
}
