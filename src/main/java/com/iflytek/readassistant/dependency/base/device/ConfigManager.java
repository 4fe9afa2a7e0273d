/*
 * Fills the common header that every business request carries with device, app and user details. A
 * caller passes a RequestFactory to the lazily created singleton's buildParams. The factory makes
 * the header object, and fill copies each value into it through StringUtils.nonNull. The user id
 * is read through the router and falls back to an empty string when the lookup throws. No state is
 * kept between calls, so every request gets freshly read values.
 */
package com.iflytek.readassistant.dependency.base.device;

import com.iflytek.readassistant.dependency.generated.proto.BaseRequest;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.user.UserRoute;
import com.iflytek.ys.core.http.request.RequestFactory;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.utils.device.CpuInfo;

/**
 * 请求公共参数管理：为每个业务请求生成协议头（设备、应用和用户信息）
 */
public final class ConfigManager {
    private static final String TAG = "ConfigManager";

    /**
     * 渠道号
     */
    private static final String CHANNEL = "95010004";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ConfigManager instance;

    private ConfigManager() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * racing threads from each creating one.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 生成请求的公共参数（协议头）
     *
     * @param factory 请求的协议工厂，协议头对象由它新建
     * @return 填好公共参数的协议头；factory为null时为null
     */
    public Object buildParams(RequestFactory factory) {
        if (factory == null) {
            Logger.d(TAG, "buildParams() | factory is null");
            return null;
        }
        Object base = factory.createBaseRequest();
        // Only a BaseRequest is filled; any other object the factory returns is passed back
        // unchanged, and a null from the factory is returned as null.
        if (base instanceof BaseRequest) {
            fill((BaseRequest) base);
        }
        return base;
    }

    private void fill(BaseRequest baseRequest) {
        baseRequest.appid = StringUtils.nonNull("YOUR_APP_ID");
        baseRequest.clientVer = StringUtils.nonNull(NetworkUtils.getVersionName());
        baseRequest.imei = StringUtils.nonNull(NetworkUtils.getImei());
        baseRequest.imsi = StringUtils.nonNull(NetworkUtils.getImsi());
        baseRequest.uid = StringUtils.nonNull(UserInfoManager.getInstance().getUid());
        baseRequest.ap = StringUtils.nonNull(NetworkUtils.getAccessPoint().toString());
        baseRequest.ua = StringUtils.nonNull(NetworkUtils.getUserAgent());
        baseRequest.androidId = StringUtils.nonNull(NetworkUtils.getAndroidId());
        baseRequest.cpu = StringUtils.nonNull(CpuInfo.getCpuName());
        baseRequest.mac = StringUtils.nonNull(NetworkUtils.getMacAddress());
        baseRequest.cellId = StringUtils.nonNull(NetworkUtils.getCellId());
        baseRequest.osid = StringUtils.nonNull(NetworkUtils.getOsId());
        // Unlike the other fields, the channel and density are assigned directly, because they
        // come from a constant and String.valueOf, not from lookups.
        baseRequest.df = CHANNEL;
        baseRequest.density = String.valueOf(NetworkUtils.getDensity());
        baseRequest.userId = StringUtils.nonNull(getUserId());
    }

    /**
     * 登录用户的id，未登录时为空
     */
    private String getUserId() {
        try {
            // Any failure along the chain (no user service, no user info, no id) ends in the
            // empty-string fallback rather than a failed request.
            return Router.getService(UserRoute.class).getUserInfo().getUserId();
        } catch (Exception e) {
            return "";
        }
    }
}
