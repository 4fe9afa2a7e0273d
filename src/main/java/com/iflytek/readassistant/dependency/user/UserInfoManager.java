/*
 * Reads and creates the uid stored under KEY_UID in the FLYSETTING settings. getUid only reads and
 * returns null until a uid is saved, so requestUid must run before a uid is needed. Later calls to
 * requestUid keep the stored value.
 */
package com.iflytek.readassistant.dependency.user;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.UUID;

/**
 * 应用用户id（uid）管理
 * <p>
 * uid标识安装了应用的这台设备上的用户，与是否登录无关，随每个请求发往服务端。
 * 第一次需要时在本机生成，保存在"FLYSETTING"中，之后一直不变。
 */
public final class UserInfoManager {
    private static final String TAG = "UserInfoManager";

    private static final String KEY_UID = "com.iflytek.readassistant.listenreader.KEY_UID";

    private static volatile UserInfoManager instance;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return 已保存的uid，还没有时为null
     */
    public String getUid() {
        return SettingsManager.getSettings("FLYSETTING").getString(KEY_UID);
    }

    /**
     * 获取uid：没有保存的uid时生成一个并保存
     */
    public synchronized void requestUid(Context context) {
        // The check runs inside the synchronized method, so two threads cannot each generate and
        // store a different uid.
        if (!TextUtils.isEmpty(getUid())) {
            return;
        }
        // A random UUID is 36 characters; removing its 4 dashes leaves 32 hex characters.
        String uid = UUID.randomUUID().toString().replace("-", "");
        SettingsManager.getSettings("FLYSETTING").putString(KEY_UID, uid);
        Logger.info(TAG, "requestUid()| uid = " + uid);
    }
}
