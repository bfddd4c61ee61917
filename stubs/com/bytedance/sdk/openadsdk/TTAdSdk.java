// Stand-in for the Pangle/CSJ ad SDK's TTAdSdk entry point (not served by any registry): keeps the start config,
// answers the start with fail (no ad network here) and hands out a manager whose loads answer "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    public static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        callback.fail(4000, "no ad network");
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }
}
