// Stand-in for the Pangle/CSJ ad SDK's advertiser compliance info (not served by any registry).
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface ComplianceInfo {
    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getPrivacyUrl();

    String getPermissionUrl();

    String getFunctionDescUrl();

    Map<String, String> getPermissionsMap();
}
