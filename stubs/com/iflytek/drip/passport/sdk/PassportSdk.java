/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): SDK set-up. No passport server is reached;
 * init logs the settings and hands the open-platform ids to SnsPlatformAuth. */
package com.iflytek.drip.passport.sdk;

import android.content.Context;

import com.iflytek.drip.passport.sdk.config.PassportConfig;
import com.iflytek.drip.passport.sdk.sns.SnsPlatformAuth;
import com.iflytek.drip.passport.sdk.sns.model.AppConfig;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 通行证SDK入口
 */
public final class PassportSdk {
    private static final String TAG = "PassportSdk";

    private PassportSdk() {
    }

    /**
     * 初始化, 并配置开放平台授权
     */
    public static void init(Context context, PassportConfig passportConfig) {
        AppConfig snsConfig = null;
        if (passportConfig != null) {
            Logger.d(TAG, "init() appId = " + passportConfig.getAppId() + ", debug = " + passportConfig.isDebug());
            snsConfig = new AppConfig(passportConfig.getQqAppId(), passportConfig.getWxAppId(),
                    passportConfig.getWeiboAppId(), passportConfig.getRedirectUrl());
        }
        SnsPlatformAuth.initialize(context, snsConfig);
    }

    /**
     * 设置当前用户id
     */
    public static void setUserId(String uid) {
        Logger.d(TAG, "setUserId() uid = " + uid);
    }
}
