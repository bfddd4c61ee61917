// Stand-in for the Pangle/CSJ ad SDK's TTAdSdk entry point (not served by any registry): hands out a manager whose loads answer "no ad".
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }
}
