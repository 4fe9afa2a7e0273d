/*
 * Routes third-party sign-in through per-platform handlers kept in one shared static map.
 * initialize stores the AppConfig that getPlatformConfig returns, and installs the Weibo SDK when
 * both its app key and redirect URL are non-empty. doAuth builds a handler, registers it under its
 * getState() key and launches it. Results come back through onActivityResult, which picks the
 * first registered QQ or Weibo handler key according to the request code, or through
 * onWxAuthResponse, which looks the handler up by the response's transaction. Each dispatch
 * removes the entry before handing over the result.
 */
package com.iflytek.drip.passport.sdk.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.sns.callback.SnsAuthCallback;
import com.iflytek.drip.passport.sdk.sns.auth.AuthHandler;
import com.iflytek.drip.passport.sdk.sns.auth.QqAuthHandler;
import com.iflytek.drip.passport.sdk.sns.auth.SnsAuthHandlerFactory;
import com.iflytek.drip.passport.sdk.sns.auth.WeiboAuthHandler;
import com.iflytek.drip.passport.sdk.sns.model.AppConfig;
import com.iflytek.drip.passport.sdk.sns.model.PlatformType;
import com.iflytek.ys.core.util.log.Logger;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 开放平台授权入口类
 */
public final class SnsPlatformAuth {
    /**
     * Insertion order means the onActivityResult scans reach the oldest pending handler of a type
     * first, and an entry stays until a matching result arrives.
     */
    private static Map<Object, AuthHandler> pendingAuths = new LinkedHashMap<Object, AuthHandler>();

    private static AppConfig platformConfig;

    /**
     * 初始化微博授权验证配置信息
     */
    public static void initialize(Context context, AppConfig snsPlatformConfig) {
        Logger.d("SnsPlatformAuth", "initialize() snsPlatformConfig = " + snsPlatformConfig);
        // The config is stored even when it is null, and getPlatformConfig returns whatever was
        // passed last.
        platformConfig = snsPlatformConfig;
        String weboKey = null;
        String redirectUrl = null;

        if (null != snsPlatformConfig) {
            weboKey = snsPlatformConfig.getWeiboAppKey();
            redirectUrl = snsPlatformConfig.getWeiboRedirectUrl();
        }

        if (!TextUtils.isEmpty(weboKey) && !TextUtils.isEmpty(redirectUrl)) {
            // Catching Throwable means a missing or mismatched Weibo library, such as a
            // NoClassDefFoundError, is only logged and does not abort initialization.
            try {
                WbSdk.install(context, new AuthInfo(context, weboKey, redirectUrl, "all"));
            } catch (Throwable e) {
                Logger.e("SnsPlatformAuth", "initialize() please check your weibo sdk");
            }
        }
    }

    /**
     * 进行开放平台授权
     */
    public static void doAuth(Activity activity, PlatformType snsAuthType, SnsAuthCallback callback) {
        Logger.d("SnsPlatformAuth", "doAuth() snsAuthType = " + snsAuthType);
        // A null type reports code "-1" through the callback, so the callback must be non-null at
        // this point.
        if (snsAuthType == null) {
            callback.onError("-1", "snsAuthType is empty", null);
            return;
        }
        AuthHandler handler = SnsAuthHandlerFactory.createHandler(snsAuthType);
        // When the factory returns null, nothing is registered or launched and the callback gets
        // no result.
        if (handler != null) {
            handler.init(activity, callback);
            Object key = handler.getState();
            // Registered before launchAuth so an immediate result finds it; an equal key replaces
            // the earlier handler, which then never gets a result.
            pendingAuths.put(key, handler);
            handler.launchAuth();
        }
    }

    /**
     * onActivityResult事件分发,QQ和微博使用
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("SnsPlatformAuth", "onActivityResult() requestCode = " + requestCode + ", resultCode = "
                + resultCode + ", data = " + data);
        // Request code 11101 is routed to a pending QQ handler.
        if (requestCode == 11101) {
            Logger.d("SnsPlatformAuth", "onActivityResult() handle qq auth result");
            for (Iterator<Object> it = pendingAuths.keySet().iterator(); it.hasNext();) {
                Object key = it.next();
                // Only keys that are themselves QqAuthHandler instances match, so this path finds
                // handlers whose getState returned the handler object. Any other key is skipped.
                if (key instanceof QqAuthHandler) {
                    // The entry is removed before dispatch, so the same handler cannot receive a
                    // second result.
                    it.remove();
                    AuthHandler handler = (AuthHandler) key;
                    handler.onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
        } else if (requestCode == 32973
             || requestCode == 40000) {
            Logger.d("SnsPlatformAuth", "onActivityResult() handle weibo auth result");
            for (Iterator<Object> it = pendingAuths.keySet().iterator(); it.hasNext();) {
                Object key = it.next();
                if (key instanceof WeiboAuthHandler) {
                    it.remove();
                    AuthHandler handler = (AuthHandler) key;
                    handler.onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
        }
    }

    /**
     * 微信授权回调结果
     */
    public static void onWxAuthResponse(SendAuth.Resp resp) {
        Logger.d("SnsPlatformAuth", "onActivityResult() resp = " + resp);
        // The transaction is matched against the getState key stored by doAuth, and an unknown or
        // already consumed transaction is ignored.
        AuthHandler handler = pendingAuths.get(resp.transaction);
        if (handler != null) {
            // The entry is dropped before dispatch, so a repeated response for the same
            // transaction finds nothing.
            pendingAuths.remove(resp.transaction);
            handler.onActivityResult(resp);
        }
    }

    public static AppConfig getPlatformConfig() {
        return platformConfig;
    }

}
