// Stand-in for the Pangle/CSJ mediation SDK's native-ad manager (not served by any registry).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();
}
