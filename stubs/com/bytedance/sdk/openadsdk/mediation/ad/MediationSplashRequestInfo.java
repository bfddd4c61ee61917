// Stand-in for the Pangle/CSJ mediation SDK's splash fallback request info (not served by any registry).
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {
    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
    }
}
