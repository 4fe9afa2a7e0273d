package com.iflytek.drip.passport.sdk.callback;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;

/**
 * 用来回调操作passport的接口
 */

public interface PassportCallback {
    /**
     * 操作成功的回调函数
     * @param userInfo 用户信息
     */
    public void onSuccess(PassportUserInfo userInfo);

    /**
     * 操作结束时的回调函数
     */
    public void onFinish();
}
