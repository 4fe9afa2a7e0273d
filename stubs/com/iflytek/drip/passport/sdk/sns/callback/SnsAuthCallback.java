/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): result callback of an open-platform auth. */
package com.iflytek.drip.passport.sdk.sns.callback;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.model.PlatformType;

/**
 * 开放平台授权回调
 */
public interface SnsAuthCallback {
    /**
     * 授权成功, QQ和微博给出OPEN_ID和ACCESS_TOKEN, 微信给出CODE
     */
    void onAuthSuccess(Bundle values, PlatformType type);

    /**
     * 授权失败
     */
    void onAuthFail(String errorCode, String errorMsg, PlatformType type);

    /**
     * 用户取消授权
     */
    void onAuthCancel(PlatformType type);

    /**
     * 参数错误, 授权没有开始
     */
    void onError(String errorCode, String errorMsg, PlatformType type);
}
