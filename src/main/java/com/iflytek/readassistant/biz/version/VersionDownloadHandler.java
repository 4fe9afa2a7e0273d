/*
 * Downloads an update package through DownloadManager and opens the platform installer when the
 * download finishes. downloadVersion remembers the URL and starts a task. The handler registers on
 * the DOWNLOAD event bus channel when constructed, and onEventMainThread keeps only status events
 * for the task whose URL matches the last one requested. It installs the file on success and on
 * error code 907.
 */
package com.iflytek.readassistant.biz.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.entity.DownloadState;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * version update
 */
public final class VersionDownloadHandler {
    private Context context;

    /**
     * Only the latest URL is kept; events for earlier or other downloads are ignored.
     */
    private String downloadUrl;

    public VersionDownloadHandler(Context c) {
        this.context = c;
        // Registering in the constructor means status events reach onEventMainThread from creation
        // on, even before any download is started.
        EventBusHelper.register(this, EventBusChannel.DOWNLOAD);
    }


    /**
     * download version
     *
     * @param url download url
     */
    public final void downloadVersion(String url) {
        // Stored before the task starts, so status events for this task already match the filter
        // in onEventMainThread.
        downloadUrl = url;

        DownloadTask downloadTask = DownloadTask.create().setUrl(downloadUrl).setTitle("版本更新").setType
                (1);
        DownloadManager.getInstance(ReadAssistantApp.getAppContext()).startTask(downloadTask);
    }

    public final void onEventMainThread(DownloadStatusChangedEvent event) {
        DownloadState status = event.getStatus();
        DownloadTask task = event.getDownloadInfo();
        String errorCode = event.getErrorCode();

        if (null != status && null != task) {
            // Events that arrive before any downloadVersion call are dropped here.
            if (StringUtils.isEmpty((CharSequence) downloadUrl)) {
                Logger.debug("VersionDownloadHandler", "onEventMainThread()| download url is null");
                return;
            }

            if (!downloadUrl.equals(task.getUrl())) {
                Logger.debug("VersionDownloadHandler", "onEventMainThread()| download event not for offline");
                return;
            }

            switch (status) {
                case success:
                    installApk(task.getFilePath());
                    break;

                case error:
                    // Error code 907 is handled like success, and the file at the task's path is
                    // installed.
                    if ("907".equals(errorCode)) {
                        installApk(task.getFilePath());
                    } else if ("901".equals(errorCode)) {

                    }
                    break;

                default:
                    break;
            }
        } else {
            Logger.debug("VersionDownloadHandler", "onEventMainThread()| event not legal");
            return;
        }
    }

    /**
     * An empty file path does nothing.
     */
    private void installApk(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is needed because the stored context is not necessarily an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android"
                    + ".package-archive");
            // A failure to start the installer is only logged and is not reported to the caller.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.error("VersionDownloadHandler", "installApplication() error!", e);
            }
        }
    }

}
