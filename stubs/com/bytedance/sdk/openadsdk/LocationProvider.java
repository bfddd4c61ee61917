// Stand-in for the Pangle/CSJ ad SDK's location provider (not served by any registry).
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
