/*
 * Keeps the current operations activity as JSON in the "FLYSETTING" preferences. getActivityList
 * reads that stored copy and triggers at most one server refresh per process. The refresh answer
 * is written asynchronously, so it only shows up on a later read. isActivityValid and
 * markActivityRead work on the parsed ActivityInfo objects that getActivityList returns.
 */
package com.iflytek.readassistant.biz.activity.manager;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.activity.newyear.CurrentActivityRequester;
import com.iflytek.readassistant.biz.data.entity.activity.ActivityInfo;
import com.iflytek.readassistant.biz.data.helper.ActivityParser;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.Preferences;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前运营活动：保存在设置中，首页创建时向服务端刷新一次（有网络时；那时没有网络则在第一次取用时），刷新结果下次取用时可见
 */
public final class ActivityDataManager {
    private static final String TAG = "ActivityDataManager";

    private static final String KEY_CURRENT_ACTIVITY = "com.iflytek.readassistant.listenreader.KEY_CURRENT_ACTIVITY";
    private static final String KEY_READ_ACTIVITY_ID = "com.iflytek.readassistant.listenreader.KEY_READ_ACTIVITY_ID";

    /**
     * volatile with the double check in getInstance means only one instance is published, even
     * across threads.
     */
    private static volatile ActivityDataManager instance;

    private final Preferences preferences = SettingsManager.getSettings("FLYSETTING");
    /**
     * Guarded by the synchronized refreshOnce; once true, no further requests are made in this
     * process.
     */
    private boolean refreshed;

    private ActivityDataManager() {
    }

    public static ActivityDataManager getInstance() {
        if (instance == null) {
            synchronized (ActivityDataManager.class) {
                if (instance == null) {
                    instance = new ActivityDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前活动列表，没有活动时为空列表
     */
    public List<ActivityInfo> getActivityList() {
        // Any refresh started here finishes later, so this call still returns the previously
        // stored activity.
        refreshOnce();
        List<ActivityInfo> activities = new ArrayList<ActivityInfo>();
        // When nothing is stored or the stored text does not parse, the list stays empty.
        ActivityInfo current = ActivityParser.parse(preferences.getString(KEY_CURRENT_ACTIVITY));
        if (current != null) {
            activities.add(current);
        }
        return activities;
    }

    /**
     * 活动是否在有效时段内
     */
    public boolean isActivityValid(ActivityInfo activityInfo) {
        if (activityInfo == null || TextUtils.isEmpty(activityInfo.url)) {
            return false;
        }
        long now = System.currentTimeMillis();
        // A start or end of zero or less means that side is open; the window includes its start
        // and excludes its end. E.g. start 1000, end 2000: now 1999 is valid, 2000 is not.
        return (activityInfo.startTime <= 0 || now >= activityInfo.startTime)
                && (activityInfo.endTime <= 0 || now < activityInfo.endTime);
    }

    /**
     * 记下用户已看过该活动
     */
    public void markActivityRead(ActivityInfo activityInfo) {
        if (activityInfo != null) {
            // Only one id is kept, and marking another activity overwrites it.
            preferences.putString(KEY_READ_ACTIVITY_ID, activityInfo.id);
        }
    }

    public synchronized void refreshOnce() {
        // Without network the flag stays false, so a later call tries again.
        if (refreshed || !NetworkUtils.isNetworkAvailable()) {
            return;
        }
        // Set before the request is sent, so an error is not retried in this process.
        refreshed = true;
        new CurrentActivityRequester().requestCurrentActivity(new Callback<ActivityInfo>() {
            @Override
            public void onResult(ActivityInfo result, long requestId) {
                Logger.d(TAG, "onResult()| activity = " + result);
                // A null answer removes the stored activity, so the next read returns an empty
                // list.
                if (result == null) {
                    preferences.remove(KEY_CURRENT_ACTIVITY);
                } else {
                    preferences.putString(KEY_CURRENT_ACTIVITY, ActivityParser.toJson(result));
                }
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                Logger.d(TAG, "onError()| errorCode = " + errorCode);
            }
        });
    }
}
