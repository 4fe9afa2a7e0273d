/*
 * Decides when the automatic update dialog is offered, through one shared instance. checkVersion
 * stores the listener and asks VersionDataManager for a version only when a day or more has passed
 * since the last successful automatic check. The answer comes back as a VersionCheckEvent in
 * handleEvent, which records the check time and calls the listener unless the result is noUpdate
 * or matches the ignored version. The check time and the ignored version are loaded from the
 * FLYSETTING preferences in the constructor and written back when they change.
 */
package com.iflytek.readassistant.biz.version.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.version.VersionCheckEvent;
import com.iflytek.readassistant.biz.version.VersionDataManager;
import com.iflytek.readassistant.biz.version.model.CheckType;
import com.iflytek.readassistant.biz.version.model.UpdateFlag;
import com.iflytek.readassistant.biz.version.model.VersionInfo;
import com.iflytek.readassistant.biz.update.version.VersionUpdateSettings;
import com.iflytek.ys.core.settings.Preferences;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 自动升级逻辑实现
 * 
 */
public final class AutoVersionPresenter extends BasePresenter {

    /**
     * 单例对象
     */
    private static AutoVersionPresenter sInstance;
    /**
     * 版本数据管理器
     */
    private VersionDataManager versionManager;
    /**
     * 上次弹窗提醒检查日期
     */
    private long lastCheckTime = 0;
    /**
     * 要忽略版本
     */
    private String ignoredVersion;

    /**
     * 弹窗监听器
     */
    private UpdateListener updateListener;

    /**
     * 构造函数
     * 
     */
    private AutoVersionPresenter(Context context) {
        super(context);
        this.versionManager = VersionDataManager.getInstance(getContext());
        // 程序启动时进行一次本地数据加载，获取上一次检查时间和忽略更新的版本号。

        // 上次更新检查的时间
        loadLastCheckTime();
        // 获取要忽略的版本号
        loadIgnoredVersion();

        // 生成下一个random seed
        nextVersionSeed();
    }

    /**
     * 单例模式，获取实例对象
     * 
     * @param context
     *            上下文
     * @return
     */
    public static AutoVersionPresenter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AutoVersionPresenter.class) {
                if (sInstance == null) {
                    // The context from the first call is kept for the life of the instance;
                    // contexts from later callers are ignored.
                    sInstance = new AutoVersionPresenter(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 弹窗检查升级
     * 
     * @param listener
     */
    public void checkVersion(UpdateListener listener) {
        this.updateListener = listener;
        // 距上次检查不足一天
        if (System.currentTimeMillis() - lastCheckTime < 86400000L) {
            Logger.info(getTag(), "checkVersion not get. interval < ONE_DAY");

            if (versionManager != null) {
                VersionInfo versionInfo = versionManager.getCachedVersion(CheckType.auto);
                if (versionInfo != null) {
                    String updateVersion = versionInfo.getUpdateVersion();

                    if (!TextUtils.isEmpty(ignoredVersion)
                            && !TextUtils.isEmpty(updateVersion)
                            && ignoredVersion.equals(updateVersion)) {
                        Logger.info(getTag(), "checkVersion but current version is ignore = " + updateVersion);
                        return;
                    }
                }
            }
        } else if (versionManager != null) {
            // The result is not returned here; it arrives later as an event in handleEvent.
            versionManager.requestVersion(CheckType.auto);
        }
    }

    /**
     * 下载更新版本
     * 
     * @param versionInfo
     */
    public void downloadVersion(VersionInfo versionInfo) {
        // A null offer or an empty download URL is ignored without feedback; network and
        // permission checks are left to the caller.
        if (versionInfo == null) {
            return;
        }

        final String downloadUrl = versionInfo.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        Logger.debug(getTag(), "downloadVersion url = " + downloadUrl);
        versionManager.startDownload(downloadUrl);
    }

    /**
     * 忽略升级检查
     * 
     * @param
     */
    public void ignoreVersion(VersionInfo versionInfo) {
        if (null == versionInfo) {
            return;
        }
        saveIgnoredVersion(versionInfo.getUpdateVersion());
    }

    @Override
    protected String getTag() {
        return "VersionAutoUpdatePresenter";
    }

    @Override
    protected void handleEvent(Object event) {
        // 版本更新检查完毕
        if (event instanceof VersionCheckEvent) {
            Logger.debug(getTag(), "onEventMainThread");
            VersionCheckEvent checkRet = (VersionCheckEvent) event;

            // Manual check results arrive on the same channel and are left to
            // ManualVersionPresenter.
            if (CheckType.auto.equals(checkRet.getCheckType())) {
                VersionInfo versionInfo = checkRet.getResult();
                if (null == versionInfo) {
                    // 更新检查失败
                    return;
                }
                // Only a non-null result starts the one-day wait, so a failed check is retried on
                // the next checkVersion call.
                updateLastCheckTime(CheckType.auto);

                // A noUpdate result and the version the user chose to ignore never reach the listener.
                if (UpdateFlag.noUpdate.equals(versionInfo.getUpdateType())) {
                    Logger.info(getTag(), "onEventMainThread but noneedupdate");
                } else if (null != updateListener && !TextUtils.equals(ignoredVersion, versionInfo.getUpdateVersion())) {
                    updateListener.onShow(CheckType.auto, versionInfo);
                }
            }
        }
    }

    // ======================== private method =========================
    /**
     * 加载上次检查时间
     * 
     */
    private synchronized void loadLastCheckTime() {
        Preferences mgr = SettingsManager.getSettings("FLYSETTING");
        lastCheckTime = mgr.getLong("LAST_UPDATE_TIME");
        // A stored time later than now would make the elapsed time negative and block checks until
        // the clock passes it. Resetting to now limits the wait to one day.
        if (lastCheckTime > System.currentTimeMillis()) {
            Logger.debug(getTag(), "loadVersionCheckTime date error,reset to now.");
            lastCheckTime = System.currentTimeMillis();
        }
    }

    /**
     * 加载当前要忽略的版本号
     * 
     */
    private synchronized void loadIgnoredVersion() {
        String ignoredVersion = SettingsManager.getSettings("FLYSETTING").getString(
                "IGNORE_UPDATE_VERSION");
        if (TextUtils.isEmpty(ignoredVersion)) {
            return;
        }
        this.ignoredVersion = ignoredVersion;
    }

    /**
     * 保存即将忽略的版本号
     * 
     * @param ignoreVersion
     */
    private synchronized void saveIgnoredVersion(String ignoreVersion) {
        // An empty version is not stored, so ignoring such an offer keeps the previously ignored
        // version.
        if (TextUtils.isEmpty(ignoreVersion)) {
            return;
        }
        this.ignoredVersion = ignoreVersion;
        SettingsManager.getSettings("FLYSETTING").putString("IGNORE_UPDATE_VERSION",
                ignoredVersion);
    }

    /**
     * 获取要提示的版本random seed
     * 
     * @return
     */
    public static int nextVersionSeed() {
        int seed = -1;
        // A stored -1 means no number exists yet, so the first value comes from
        // randomInRange(80000, 1000000). Later calls add randomInRange(500, 1000) to the stored
        // number: 120000 plus 700 gives 120700.
        if (VersionUpdateSettings.getVersionUpdateUserNum() == -1) {
            seed = VersionUpdateSettings.randomInRange(80000, 1000000);
        } else {
            seed = VersionUpdateSettings.getVersionUpdateUserNum() + VersionUpdateSettings.randomInRange(500, 1000);
        }
        // The new number is stored before it is returned, so each call, including the one in the
        // constructor, builds on the last.
        VersionUpdateSettings.setVersionUpdateUserNum(seed);
        return seed;
    }

    /**
     * 更新上次检查时间
     * 
     * @param checkType
     */
    private synchronized void updateLastCheckTime(CheckType checkType) {
        if (checkType != null && checkType.equals(CheckType.auto)) {
            lastCheckTime = System.currentTimeMillis();
            SettingsManager.getSettings("FLYSETTING").putLong("LAST_UPDATE_TIME",
                    lastCheckTime);
        }
    }
}
