// Stand-in for the Pangle/CSJ mediation SDK's per-ad manager (not served by any registry).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
