/*
 * Accepts the SDK's initialisation result and ignores both failure and success.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class EmptyAdSdkCallback implements TTAdSdk.Callback {
    @Override
    public void fail(int code, String message) {
    }

    @Override
    public void success() {
    }
}
