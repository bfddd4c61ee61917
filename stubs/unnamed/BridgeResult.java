// Stand-in for the CSJ mediation SDK's result object under the tree's second name (the first is SdkResult).
package unnamed;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public final class BridgeResult implements Result {
    public final boolean success;
    public final int code;
    public final String message;
    public final ValueSet values;

    public BridgeResult(boolean success, int code, String message, ValueSet values, Object unused) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.values = values;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public int code() {
        return code;
    }

    @Override
    public String message() {
        return message;
    }

    @Override
    public ValueSet values() {
        return values;
    }
}
