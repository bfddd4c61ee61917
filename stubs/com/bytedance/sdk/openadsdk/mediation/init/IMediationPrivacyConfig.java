// Stand-in for the Pangle/CSJ mediation SDK's privacy config type (not served by any registry).
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
}
