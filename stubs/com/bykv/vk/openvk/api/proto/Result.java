// Stand-in for the CSJ mediation bridge protocol's Result (not served by any registry).
package com.bykv.vk.openvk.api.proto;

public interface Result {
    boolean isSuccess();

    int code();

    String message();

    ValueSet values();
}
