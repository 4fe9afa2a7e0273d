/*
 * Supplies device, app and user identifiers for other code to read. Each getter returns its field
 * when StringUtils.isEmpty reports it non-empty. Otherwise it computes a value on the spot from
 * NetworkUtils, MacAddressUtil, UserInfoManager, the routed UserRoute service or a fixed literal.
 * The computed value is never written back to the field, so every call made while a field is empty
 * repeats the lookup. Most fallbacks are wrapped in StringUtils.nonNull, while the two user-route
 * lookups instead turn any exception into an empty string.
 */
package com.iflytek.readassistant.dependency.base.device;

import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.user.UserRoute;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.utils.device.CpuInfo;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.system.MacAddressUtil;

/**
 * 设备信息对象
 */
public final class DeviceInfo {
    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * 手机的IMEI
     */
    private String imei;
    /**
     * 手机的分辨率
     */
    private String resolution;
    /**
     * 手机型号
     */
    private String model;
    /**
     * 系统版本
     */
    private String osVersion;
    /**
     * SDK版本号
     */
    private String sdkVersion;
    /**
     * 手机IMSI
     */
    private String imsi;
    /**
     * 用户ID
     */
    private String uid;
    /**
     * 手机的MAC
     */
    private String mac;
    /**
     * 手机的AndroidID
     */
    private String androidId;
    /**
     * 手机的Serial No
     */
    private String serial;
    /**
     * APP ID
     */
    private String appId;
    /**
     * APP渠道
     */
    private String channel;
    /**
     * 品牌信息
     */
    private String brand;

    /**
     * version code
     */
    private String versionCode;
    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * appkey
     */
    private String appKey;

    /**
     * The only constructor is private and takes no arguments, so instances can only be created
     * from inside this class.
     */
    private DeviceInfo() {
    }

    /**
     * 获取设备id
     * @return
     */
    public final String getDeviceId() {
        if (StringUtils.isEmpty(deviceId)) {
            // nonNull means callers get "" rather than null when the lookup yields nothing.
            return StringUtils.nonNull(NetworkUtils.getDeviceId());
        }
        return deviceId;
    }
    /**
     * 获取手机IMEI
     * @return
     */
    public final String getImei() {
        // Same rule as getDeviceId: an empty or null field sends every call back to NetworkUtils,
        // with null turned into text by nonNull.
        if (StringUtils.isEmpty(imei)) {
            return StringUtils.nonNull(NetworkUtils.getImei());
        }
        return imei;
    }

    /**
     * 获取分辨率
     * @return
     */
    public final String getResolution() {
        if (StringUtils.isEmpty(resolution)) {
            return StringUtils.nonNull(NetworkUtils.getResolution());
        }
        return resolution;
    }

    /**
     * 获取手机型号
     * @return
     */
    public final String getModel() {
        if (StringUtils.isEmpty(model)) {
            return StringUtils.nonNull(NetworkUtils.getModel());
        }
        return model;
    }

    /**
     * 获取手机IMSI
     * @return
     */
    public final String getImsi() {
        if (StringUtils.isEmpty(imsi)) {
            return StringUtils.nonNull(NetworkUtils.getImsi());
        }
        return imsi;
    }

    /**
     * 获取app id
     * @return
     */
    public final String getAppId() {
        // An empty appId yields the literal "YOUR_APP_ID" rather than any looked-up value.
        if (StringUtils.isEmpty(appId)) {
            return StringUtils.nonNull("YOUR_APP_ID");
        }
        return appId;
    }

    /**
     * 获取系统版本
     * @return
     */
    public final String getOsVersion() {
        // This fallback is not passed through nonNull, so unlike most getters here there is no
        // empty-string guarantee.
        if (StringUtils.isEmpty(osVersion)) {
            return NetworkUtils.getOsVersion();
        }
        return osVersion;
    }

    /**
     * 获取SDK版本号
     * @return
     */
    public final String getSdkVersion() {
        // The fallback is turned into text with String.valueOf, so whatever
        // NetworkUtils.getSdkVersion returns comes back as its string form.
        if (StringUtils.isEmpty(sdkVersion)) {
            return String.valueOf(NetworkUtils.getSdkVersion());
        }
        return sdkVersion;
    }

    /**
     * 获取手机mac地址
     * @return
     */
    public final String getMac() {
        if (StringUtils.isEmpty(mac)) {
            return StringUtils.nonNull(NetworkUtils.getMacAddress());
        }
        return mac;
    }

    /**
     * 获取android设备id
     * @return
     */
    public final String getAndroidId() {
        if (StringUtils.isEmpty(androidId)) {
            return StringUtils.nonNull(NetworkUtils.getAndroidId());
        }
        return androidId;
    }

    /**
     * 获取手机串号
     * @return
     */
    public final String getSerial() {
        if (StringUtils.isEmpty(serial)) {
            // The serial fallback is the one lookup here that is read from MacAddressUtil instead
            // of NetworkUtils.
            return StringUtils.nonNull(MacAddressUtil.getSerial());
        }
        return serial;
    }

    /**
     * 获取品牌信息
     * @return
     */
    public final String getBrand() {
        if (StringUtils.isEmpty(brand)) {
            return StringUtils.nonNull(NetworkUtils.getBrand());
        }
        return brand;
    }

    /**
     * 获取版本号
     * @return
     */
    public final String getVersionCode() {
        if (StringUtils.isEmpty(versionCode)) {
            // String.valueOf runs before nonNull, so nonNull receives the already converted
            // version code.
            return StringUtils.nonNull(String.valueOf(NetworkUtils.getVersionCode()));
        }
        return versionCode;
    }

    /**
     * 获取用户id
     * @return
     */
    public final String getUid() {
        if (StringUtils.isEmpty(uid)) {
            // This uid comes from UserInfoManager, not from the user route used by getUserId, and
            // is not passed through nonNull.
            return UserInfoManager.getInstance().getUid();
        }
        return uid;
    }

    /**
     * 获取用户名
     * @return
     */
    public final String getUserName() {
        // The test is written the other way round from the other getters but has the same effect:
        // a non-empty field wins, and otherwise the routed user service is asked.
        if (!StringUtils.isEmpty(userName)) {
            return userName;
        }
        // Any exception from resolving the UserRoute service, from getUserInfo, or from reading
        // the name ends in an empty string. A null user info also ends here, because calling
        // getUserName on it throws NullPointerException.
        try {
            return Router.getService(UserRoute.class).getUserInfo().getUserName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取用户id
     * @return
     */
    public final String getUserId() {
        if (!StringUtils.isEmpty(userId)) {
            return userId;
        }
        try {
            // Same lookup and exception handling as getUserName, but it reads the user id.
            return Router.getService(UserRoute.class).getUserInfo().getUserId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取APPKEY
     * @return
     */
    public final String getAppKey() {
        // Unlike getAppId, this literal fallback is returned directly, without going through
        // nonNull.
        if (StringUtils.isEmpty(appKey)) {
            return "YOUR_APP_KEY";
        }
        return appKey;
    }

    /**
     * 获取APP渠道
     * @return
     */
    public final String getChannel() {
        // An empty or null channel comes back as "", so this getter never returns null.
        if (StringUtils.isEmpty(channel)) {
            return "";
        }
        return channel;
    }
}
