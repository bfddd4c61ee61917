package unnamed;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * SdkResult
 * 最终回调给外部的结果对象，包装了状态、结果码、提示信息和附加数据
 */
 public final class SdkResult implements Result {

    /**
     * 回调处理结果的状态
     */
    public final boolean mSuccess;

    /**
     * 回调处理结果码
     */
    public final int mCode;

    /**
     * 回调处理提示信息
     */
    public final String mMsg;

    /**
     * 回调处理最终负载的附加数据
     */
    public final ValueSet mValueSet;

    /**
     * All four fields are final, so a result cannot change after it is built.
     */
    private SdkResult(boolean success, int code, String message, ValueSet valueSet) {
        this.mSuccess = success;
        this.mCode = code;
        this.mMsg = message;
        this.mValueSet = valueSet;
    }

    /** The package's way in; the last argument is unused. */
    SdkResult(boolean success, int code, String message, ValueSet valueSet, Object unused) {
        this(success, code, message, valueSet);
    }

    /**
     * 获取状态码
     */
    @Override
    public int code() {
        return mCode;
    }

    /**
     * 判断是否成功
     */
    @Override
    public boolean isSuccess() {
        return mSuccess;
    }

    /**
     * 获取消息提示
     */
    @Override
    public String message() {
        return mMsg;
    }

    /**
     * 获取结果数据集
     */
    @Override
    public ValueSet values() {
        return mValueSet;
    }
}
