/*
 * Answers the ad SDK's configuration queries with fixed values. Every permission check returns
 * true, location comes from a provider with constant coordinates, and the three device identifier
 * getters return constant strings.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/**
 * 广告的自定义控制器
 * 用于提供广告SDK的一些基本参数
 */
public final class CustomAdController extends TTCustomController {

    /**
     * 获取隐私相关配置
     */
    @Override
    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        // A new config object is built on each call and given this controller.
        return new MediationPrivacyConfig(this);
    }

    /**
     * 是否可以使用定位权限
     */
    @Override
    public boolean isCanUseLocation() {
        return true;
    }

    /**
     * 获取定位相关配置
     */
    @Override
    public LocationProvider getTTLocation() {
        // The same coordinates are returned on every call; the device's real position is never
        // read here.
        return new LocationProvider() {
            @Override
            public double getLatitude() {
                return 39.995304;
            }

            @Override
            public double getLongitude() {
                return 116.308264;
            }
        };
    }

    /**
     * 是否可以读取WiFi状态
     */
    @Override
    public boolean isCanUseWifiState() {
        return true;
    }

    /**
     * 模拟外部配置的AndroidId
     */
    @Override
    public String getAndroidId() {
        // The three identifier getters return constants, so every call yields the same string.
        return "mockandroidid";
    }

    /**
     * 模拟app外部配置的IMEI
     */
    @Override
    public String getDevImei() {
        return "mockandroidimei";
    }

    /**
     * 模拟app外部配置的OAID
     */
    @Override
    public String getDevOaid() {
        return "mockandroidoaid";
    }

    /**
     * 是否可以使用读写权限
     */
    @Override
    public boolean isCanUseWriteExternal() {
        return true;
    }

    /**
     * 是否可以使用AndroidId
     */
    @Override
    public boolean isCanUseAndroidId() {
        return true;
    }

    /**
     * 是否可以读取手机状态(imei)
     */
    @Override
    public boolean isCanUsePhoneState() {
        return true;
    }
}
