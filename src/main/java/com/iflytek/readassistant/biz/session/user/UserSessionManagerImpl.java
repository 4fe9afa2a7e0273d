/*
 * Process-wide login session that holds the current UserInfo, where null means anonymous. The one
 * instance is built on first use; its constructor restores the user from a JSON string in the
 * settings store, and a successful login or logout writes that string back. requireLogin queues
 * callbacks and opens the login flow, and runLoginCallbacks later drains the queue once userInfo
 * is set. Passport data is cached under a second settings key, and changes are announced as
 * LoginChangedEvent or LoginStateEvent on the USER bus channel.
 */
package com.iflytek.readassistant.biz.session.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.userprofile.utils.UserProfileHelper;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.settings.Preferences;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户会话管理
 */
public final class UserSessionManagerImpl implements LoginSession {

    /**
     * 日志TAG
     */
    private static final String TAG = "UserSessionManagerImpl";

    /**
     * Holder-class idiom: INSTANCE is created when getInstance first touches this class, and the
     * JVM runs class initialization once.
     */
    private static class SingletonHolder {
        static final UserSessionManagerImpl INSTANCE = new UserSessionManagerImpl();
    }

    /**
     * 获取共享实例
     *
     * @return
     */
    public static UserSessionManagerImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 用户登录态回调
     */
    private List<LoginCallback> loginCallbacks = new ArrayList<>();

    /**
     * 配置项
     */
    private Preferences settingsCache;

    /**
     * 当前登录的用户信息
     */
    UserInfo userInfo;

    /**
     * 构造方法
     */
    private UserSessionManagerImpl() {
        // settingsCache must be set before loadUserInfoCache, which reads from it.
        settingsCache = SettingsManager.getSettings("FLYSETTING");

        //恢复用户信息
        loadUserInfoCache();
    }

    @Override
    public final boolean isAnonymous() {
        // Any non-null userInfo counts as logged in, including one restored from the cache.
        return null == userInfo;
    }

    @Override
    public final void requireLogin(Context context, LoginCallback callback) {

        //参数校验
        if (null == context) {
            // With a null context the call does nothing, and the callback is not queued.
            return;
        }

        //登录了
        if (!isAnonymous()) {//当前已登录
            // When already logged in, the callback runs at once and is never queued.
            if (null != callback) {
                callback.onLoggedIn();
            }
            return;
        }

        //缓存登录回调
        if (null != callback && !loginCallbacks.contains(callback)) {
            // contains prevents the same callback from being queued twice. A null callback is not
            // stored, but the login screen is still opened.
            loginCallbacks.add(callback);
        }

        //跳转到登录界面，并保留设置的回调
        if (!ActivityStack.getInstance().hasActivity(PhoneLoginActivity.class)) {

            //跳转到登录界面
            if (ActivityStack.getInstance().hasActivity(Home.class)) {
                // If the login screen is already on the stack, nothing is started and the callback
                // simply waits. If Home exists, the login screen opens directly; otherwise Home is
                // started with the enter-login action. NEW_TASK is needed because the context may
                // not be an Activity.
                Intent intent = new Intent(context, PhoneLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityLauncher.startActivityWithIntent(context, intent);

            } else {
                Intent homeIntent = new Intent(context, Home.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.setAction("com.iflytek.readassistant.listenreader.ENTER_LOGIN");
                ActivityLauncher.startActivityWithIntent(context, homeIntent);
            }
        }
    }

    @Override
    public final void runLoginCallbacks() {
        // Callbacks run only while logged in. The queue is cleared afterwards either way, so a
        // call made while anonymous discards every queued callback.
        boolean hasLoginCallback = false;
        for (LoginCallback loginCallback : loginCallbacks) {
            if (null != loginCallback && !isAnonymous()) {
                hasLoginCallback = true;
                loginCallback.onLoggedIn();
            }
        }

        loginCallbacks.clear();

        //没有执行其它的登录回调
        if (!isAnonymous() && !hasLoginCallback) {
            // The toast appears only when logged in and no callback ran, for example after a login
            // with an empty queue.
            ToastHelper.show(ReadAssistantApp.getAppContext(), "登录成功");
        }
    }

    @Override
    public final void logout() {
        if (!isAnonymous()) {
            // userInfo is cleared first, so the following save writes a null string and the next
            // start loads as anonymous.
            userInfo = null;

            saveUserInfoCache();

            //同步统计的UserId
            DataStatisticsHelper.setUserId((UserInfo) null);

            //清空用户资料缓存
            UserProfileHelper.clearCache();

            //发出总线事件
            LoginChangedEvent event = new LoginChangedEvent();
            // Logout posts state 1; login posts state 0.
            event.setState(1);
            EventBusHelper.getBus(EventBusChannel.USER).post(event);

            if (Logger.isDebugEnabled()) {
                Logger.d(TAG, "logout done, user is anonymous.");
            }
        }
    }

    @Override
    public final UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 保存用户信息缓存
     */
    private void saveUserInfoCache() {
        // If serialization fails, the error is logged and a null string is stored, so the next
        // load yields anonymous.
        String userInfoStr = null;
        if (null != userInfo) {
            try {
                userInfoStr = userInfo.toJson();
            } catch (JSONException e) {
                Logger.e(TAG, "saveUserInfoCache()", e);
            }
        }
        settingsCache.putString("com.iflytek.readassistant.listenreader.KEY_USER_INFO", userInfoStr);
    }

    /**
     * 加载用户信息缓存
     */
    private void loadUserInfoCache() {
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "begin to load user cache.");
        }
        //获取用户信息
        String userInfoStr = settingsCache.getString("com.iflytek.readassistant.listenreader.KEY_USER_INFO");

        // An empty or missing string leaves the session anonymous. Any parse error also falls back
        // to null rather than keeping a half-filled user.
        if (!StringUtils.isEmpty(userInfoStr)) {
            try {
                UserInfo theUserInfo = new UserInfo();
                //设置用户信息，默认为匿名
                if (!StringUtils.isEmpty(userInfoStr)) {
                    theUserInfo.fromJson(new JSONObject(userInfoStr));
                }
                userInfo = theUserInfo;
                if (Logger.isDebugEnabled()) {
                    Logger.d(TAG, "user cache exist, user info: " + userInfo);
                }
            } catch (Exception e) {
                Logger.e(TAG, "loadUserInfoCache()| error happened", e);
                userInfo = null;
            }

        } else {
            userInfo = null;
            if (Logger.isDebugEnabled()) {
                Logger.d(TAG, "user cache does't exist, user is anonymous.");
            }
        }
    }

    @Override
    public final void login(String sid, String uid, String loginName, String pictureUrl, String nickName) {
        //存在sid才视为登录成功
        if (!TextUtils.isEmpty(sid)) {
            //用户已登录状态
            UserInfo ui = new UserInfo();

            // This branch runs only with a non-empty sid. Without one, the whole call leaves the
            // current session unchanged.
            ui.setSessionId(sid);
            ui.setUserId(uid);
            ui.setUserName(loginName);
            ui.setFigureUrl(pictureUrl);
            ui.setNickName(nickName);

            // The new user replaces any previous one outright before it is persisted and
            // announced.
            userInfo = ui;

            //保存用户缓存
            saveUserInfoCache();

            //同步最新的UserInfo信息
            DataStatisticsHelper.setUserId(ui);
            DataStatisticsHelper.recordOpEvent("FT04019");

            //发出总线事件
            LoginChangedEvent event = new LoginChangedEvent();
            event.setState(0);
            EventBusHelper.getBus(EventBusChannel.USER).post(event);
        }
    }

    @Override
    public final PassportUserInfo getPassportCache() {
        // Reads from a freshly fetched "FLYSETTING" store, not from settingsCache. Callers treat a
        // null result from fromJson as having no cached passport.
        Preferences preferences = SettingsManager.getSettings("FLYSETTING");
        String userInfoStr = preferences.getString("com.iflytek.readassistant.listenreader.KEY_CACHE_USER_INFO");
        return PassportUserInfo.fromJson(userInfoStr);
    }

    @Override
    public final void loginWithPassport(String tokenId) {
        // The task is given this manager and the token.
        PassportLoginTask passportLoginTask = new PassportLoginTaskImpl(this, tokenId);

        // With an existing user, clearPrevious runs first, and the save afterwards persists
        // whatever userInfo is left at that point.
        if (userInfo != null) {
            passportLoginTask.clearPrevious();
            saveUserInfoCache();
        }

        //从本地文件读取ui
        PassportUserInfo uiFromFile = getPassportCache();
        // Binding and re-caching happen only when a cached passport exists. Event state 1 is
        // posted in either case.
        if (uiFromFile != null) {
            passportLoginTask.bind(uiFromFile);
            cachePassport(uiFromFile);
        }

        postUserEvent(1);
    }

    @Override
    public final void updatePassport(PassportUserInfo ui) {
        if (ui != null) {
            // The figure URL from ui is copied into the session user and into the cached passport,
            // each only if it exists.
            String passportUserId = ui.getFigureUrl();

            if (userInfo != null) {
                userInfo.setFigureUrl(passportUserId);
                saveUserInfoCache();
            }
            PassportUserInfo ui2 = getPassportCache();
            if (ui2 != null) {
                ui2.setFigureUrl(passportUserId);
                cachePassport(ui2);
            }

            // State 2 is posted only when ui is non-null.
            postUserEvent(2);
        }
    }

    /**
     * Posts a LoginStateEvent, separate from the LoginChangedEvent that login and logout send.
     */
    private static void postUserEvent(int state) {
        LoginStateEvent loginEvent = new LoginStateEvent();
        loginEvent.setState(state);
        EventBusHelper.getBus(EventBusChannel.USER).post(loginEvent);
    }

    @Override
    public final void cachePassport(PassportUserInfo ui) {
        // Null clears the passport key. Otherwise ui.toString() is stored, and getPassportCache
        // later parses it back with PassportUserInfo.fromJson.
        if (null == ui) {
            SettingsManager.getSettings("FLYSETTING").putString("com.iflytek.readassistant.listenreader.KEY_CACHE_USER_INFO", null);
        } else {
            SettingsManager.getSettings("FLYSETTING").putString("com.iflytek.readassistant.listenreader.KEY_CACHE_USER_INFO", ui.toString());
        }

    }
}
