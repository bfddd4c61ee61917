// Stand-in for the Pangle/CSJ mediation SDK's shown-ad eCPM info (not served by any registry).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {
    String getEcpm();

    String getSdkName();

    String getSlotId();
}
