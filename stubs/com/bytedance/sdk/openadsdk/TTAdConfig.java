// Stand-in for the Pangle/CSJ ad SDK's start config (not served by any registry): carries the app's privacy controller.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public TTCustomController customController;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder customController(TTCustomController controller) {
            config.customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
