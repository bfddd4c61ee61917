/*
 * Privacy settings for the ad mediation SDK. No method is overridden, so every interface default
 * applies.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public class MediationPrivacyConfig implements IMediationPrivacyConfig {
    public final CustomAdController controller;

    public MediationPrivacyConfig(CustomAdController controller) {
        this.controller = controller;
    }
}
