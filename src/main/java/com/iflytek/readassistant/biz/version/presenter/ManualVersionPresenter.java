/*
 * Runs one user-started version check per dialog showing. startCheck sends a manual request to
 * VersionDataManager and tells the listener to show its waiting state. handleEvent later passes a
 * manual result on as success, or as failure when the result is null. cancel marks the instance
 * cancelled and unregisters it, after which results and downloadVersion are ignored; startCheck
 * undoes this by registering again.
 */
package com.iflytek.readassistant.biz.version.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.version.VersionCheckEvent;
import com.iflytek.readassistant.biz.version.VersionDataManager;
import com.iflytek.readassistant.biz.version.model.CheckType;
import com.iflytek.readassistant.biz.version.model.VersionInfo;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.util.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 手动升级逻辑实现（用于显示手动升级页面）
 * 
 */
public final class ManualVersionPresenter extends BasePresenter {

    /**
     * 是否已经停止
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * 监听器
     */
    private VersionCheckListener listener;
    /**
     * 管理器
     */
    private VersionDataManager versionManager;

    /**
     * 构造函数
     * 
     */
    public ManualVersionPresenter(Context context) {
        super(context);
        this.versionManager = VersionDataManager.getInstance(getContext());
    }

    @Override
    protected String getTag() {
        return "Version_ManualUpdatePresenter";
    }

    /**
     * 请求版本信息并开始检查
     * 
     * @param listener
     *            监听器
     */
    public void startCheck(VersionCheckListener listener) {
        // getAndSet both clears the flag and tells whether this instance was unregistered. On a
        // first call the constructor has already registered it, so registering again is skipped.
        if (cancelled.getAndSet(false)) {
            // cancel() unregistered this instance; register again so the result arrives.
            EventBusHelper.register(this, EventBusChannel.VERSION);
        }
        this.listener = listener;
        if (versionManager != null) {
            versionManager.requestVersion(CheckType.manual);
        }
        if (null != this.listener) {
            this.listener.onVersionCheckWaiting();
        }
    }

    /**
     * 开始下载更新的版本
     * 
     * @param versionInfo
     */
    public void downloadVersion(VersionInfo versionInfo) {
        // 如果已经停止，就不要再继续了
        if (null == versionInfo || cancelled.get()) {
            return;
        }

        final String downloadUrl = versionInfo.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        Logger.debug(getTag(), "downloadVersion url = " + downloadUrl);
        // Unlike the automatic presenter, this one refuses downloads once cancelled, which is why
        // the manual dialog starts the download before it dismisses.
        versionManager.startDownload(downloadUrl);
    }

    /**
     * 停止检查
     */
    public void cancel() {
        cancelled.set(true);
        // 取消事件监听
        EventBusHelper.unregister(this, EventBusChannel.VERSION);
    }

    @Override
    protected void handleEvent(Object event) {
        // 版本更新检查完毕
        if (event instanceof VersionCheckEvent) {
            Logger.debug(getTag(), "onEventMainThread");
            VersionCheckEvent checkRet = (VersionCheckEvent) event;

            if (CheckType.manual.equals(checkRet.getCheckType())) {
                VersionInfo versionInfo = checkRet.getResult();
                // 检查完毕
                if (listener != null && !cancelled.get()) {
                    if (null == versionInfo) {
                        // A null result means the check failed, and the event's error message is
                        // passed on.
                        listener.onVersionCheckFail(checkRet.getErrorMessage());
                    } else {
                        listener.onVersionCheckSuccess(versionInfo);
                    }
                }
            }
        }
    }
    
}
