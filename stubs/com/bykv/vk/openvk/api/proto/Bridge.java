// Stand-in for the CSJ mediation bridge protocol's Bridge (not served by any registry).
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int function, ValueSet values, Class<T> returnType);

    ValueSet values();
}
