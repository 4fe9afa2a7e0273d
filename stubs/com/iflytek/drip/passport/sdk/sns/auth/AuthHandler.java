/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): base of the per-platform auth handlers. */
package com.iflytek.drip.passport.sdk.sns.auth;

import android.app.Activity;

import com.iflytek.drip.passport.sdk.sns.callback.SnsAuthCallback;

/**
 * 开放平台授权处理基类
 */
public abstract class AuthHandler {
    Activity activity;
    SnsAuthCallback callback;

    /**
     * 保存发起授权的页面和回调, 需在getState/launchAuth之前调用
     */
    public void init(Activity activity, SnsAuthCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 用来匹配授权结果的标识
     */
    public abstract Object getState();

    /**
     * 发起授权
     */
    public abstract void launchAuth();

    /**
     * 处理授权结果
     */
    public abstract void onActivityResult(Object... objects);
}
