/*
 * Splash ad request for the mediation SDK: the four network values go to the superclass, and the
 * display manager is kept alongside.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public class SplashRequestInfo extends MediationSplashRequestInfo {
    public final UnionAdDisplayManager manager;

    public SplashRequestInfo(UnionAdDisplayManager manager, String adnName, String adnSlotId, String appId, String appKey) {
        super(adnName, adnSlotId, appId, appKey);
        this.manager = manager;
    }
}
