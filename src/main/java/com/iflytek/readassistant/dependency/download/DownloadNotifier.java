/*
 * Turns download task state changes into system notifications, keeping at most one progress
 * notification under id 1012 and one summary of finished or failed tasks under id 1010. Updates
 * arrive through updateNotification or updateNotifications, which sort each task by visibility and
 * state into activeTasks or finishedTasks, the latter rebuilt from DownloadManager's full task
 * list. Both then call refreshActiveNotifications and refreshFinishedNotifications, which build
 * NotificationItem values. postNotification hands each item to NotificationHelper under the
 * "DownloadNotification" tag as either a progress or a plain notification. The finished refresh
 * also cancels the 1012 notification whenever no active tasks remain.
 */
package com.iflytek.readassistant.dependency.download;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.dependency.notification.NotificationHelper;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.DownloadNotificationHandler;
import com.iflytek.ys.common.download.DownloadTaskRegistry;
import com.iflytek.ys.common.download.entity.DownloadState;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载通知信息处理类
 *
 */
public final class DownloadNotifier implements DownloadNotificationHandler {
    /**
     * Used for strings, resources, and the NotificationHelper, DownloadManager and
     * DownloadTaskRegistry lookups.
     */
    private Context context;

    private NotificationHelper notificationHelper;

    /**
     * Cleared before each rebuild in showActiveNotifications and only ever keyed by 1012, so it
     * holds at most one item.
     */
    private ConcurrentHashMap<Long, NotificationItem> notifications;
    // 在执行下载任务，已添加进DownloadManager管理的任务,用于展现下载notification
    private ConcurrentHashMap<Long, DownloadTask> activeTasks;
    // 已完成或已出错的任务，用于展现完成或出错notification
    private ConcurrentHashMap<Long, DownloadTask> finishedTasks;


    public DownloadNotifier(Context context) {
        this.context = context;
        this.notificationHelper = NotificationHelper.getInstance(context);
        this.notifications = new ConcurrentHashMap<Long, NotificationItem>();
        this.activeTasks = new ConcurrentHashMap<Long, DownloadTask>();
        this.finishedTasks = new ConcurrentHashMap<Long, DownloadTask>();
    }

    @Override
    public final void cancelNotification(long id) {
        Logger.debug("DownloadNotification", "cancelNotification id = " + id);

        // Ids 1010, 1011 and 1012 are notification slots rather than task ids, so they go straight
        // to the helper; any other id is treated as a task that is dropped from the maps before
        // both notifications are rebuilt.
        if(1012L != id &&
                1010L != id &&
                1011L != id){
            // The registry lookup only decides whether the task still counts as an unviewed
            // success or error; a null result leaves finishedTasks untouched.
            DownloadTask info = DownloadTaskRegistry.getInstance(
                    context.getApplicationContext()).getTask(id);

            activeTasks.remove(id);

            if(info != null){
                boolean isFinish = isFinishOrErrorAndVisible(info);
                if(isFinish){
                    finishedTasks.remove(id);
                }
            }
            // Rebuilding, rather than cancelling by id, removes this task from the combined
            // notifications; if no active task remains, refreshFinishedNotifications cancels 1012.
            refreshActiveNotifications();
            refreshFinishedNotifications();
        }
        else{
            notificationHelper.cancelNotification("DownloadNotification", id);
        }
    }

    @Override
    public final void cancelAllNotifications() {
        Logger.debug("DownloadNotification", "cancelAllNotification");

        // activeTasks keeps its entries, so a later refresh can post the progress notification
        // again.
        notificationHelper.cancelAllNotifications();
        finishedTasks.clear();
    }

    @Override
    public final synchronized void updateNotification(DownloadTask task) {
        if (task == null) {
            return;
        }

        long id = task.getId();

        // Id 1013 posts a fixed notice about unfinished downloads under its own id; with a null
        // list buildContentIntent returns null, so the notice has no content intent.
        if (id == 1013L) {
            Logger.debug("DownloadNotification", "updateNotification | updateUnFinishNotification");

            String message = "您有未完成下载任务";
            String title = "内容提示：";

            NotificationItem unfinishItem = new NotificationItem();
            Intent intent = buildContentIntent(null);
            unfinishItem.icon = R.drawable.ra_ic_app_logo;
            unfinishItem.description = message;
            unfinishItem.contentIntent = intent;
            unfinishItem.extraIntent = null;
            unfinishItem.running = false;
            unfinishItem.id = 1013L;
            // Zero byte counts and running set to false make postNotification build a plain
            // notification, not a progress one.
            unfinishItem.addTitle(title, 0, 0);
            postNotification(unfinishItem);

        } else if (isActiveAndVisible(task)) {
            Logger.debug("DownloadNotification", "updateNotification | isActiveAndVisible infoId = " + task.getId()
                    + " info visibility = " + task.isVisible());

            activeTasks.put(id, task);
            refreshActiveNotifications();

        } else if (isFinishOrErrorAndVisible(task)) {
            Logger.debug("DownloadNotification", "updateNotification | isFinishOrErrorAndVisible infoId = " + task.getId());

            // The finished set is reloaded from the manager's full list rather than adding just
            // this task, so the summary counts every visible unviewed success or error task.
            loadFinishedTasks();
            activeTasks.remove(id);

            refreshActiveNotifications();
            refreshFinishedNotifications();
        } else if (task.isVisible() && task.getState() == DownloadState.stopped) {
            Logger.debug("DownloadNotification", "updateNotification | isStoppedAndVisible infoId = " + task.getId());

            activeTasks.remove(id);

            // With no active task left only the progress slot is cancelled; the finished summary
            // is not refreshed on this path.
            if (activeTasks.size() == 0) {
                cancelNotification(1012L);
            } else {
                refreshActiveNotifications();
                refreshFinishedNotifications();
            }
        } else if (!task.isVisible()) {
            // A hidden task goes through cancelNotification, which drops it from the maps and
            // rebuilds both notifications.
            cancelNotification(id);
        } else if (task.isVisible()) {
            // Reached by visible tasks in any other state, such as a success already marked
            // viewed.
            refreshActiveNotifications();
            NotificationItem item = buildNotificationItem(null, task);
            postNotification(item);
        }

    }

    @Override
    public final synchronized void updateNotifications(Collection downloadInfos) {
        if (downloadInfos == null || downloadInfos.isEmpty()) {
            return;
        }

        List<DownloadTask> finishedList = new ArrayList<DownloadTask>();
        boolean hasFinished = false;
        for (DownloadTask task : (Collection<DownloadTask>) downloadInfos) {
            if (isActiveAndVisible(task)) {
                activeTasks.put(task.getId(), task);
            } else if (task.isVisible()) {
                activeTasks.remove(task.getId());
                hasFinished |= isFinishOrErrorAndVisible(task);
                finishedList.add(task);
            } else {
                cancelNotification(task.getId());
            }
        }

        refreshActiveNotifications();

        // The finished set is reloaded and the summary rebuilt only when something finished, so
        // batches of pure progress updates skip that work.
        if (hasFinished) {
            loadFinishedTasks();
            refreshFinishedNotifications();
        }

        // Only stopped tasks yield an item here, and it is posted under 1012, replacing whatever
        // the active slot showed.
        for (DownloadTask task : finishedList) {
            NotificationItem item = buildNotificationItem(null, task);
            postNotification(item);
        }
    }

    /**
     * With several tasks a combined item for the highest-id task is built, with exactly one that
     * task's own item; both go under 1012. An empty list posts nothing and leaves the previous
     * notification up.
     */
    private void showActiveNotifications(List<DownloadTask> activeList) {
        if (!activeList.isEmpty()) {
            notifications.clear();

            if (activeList.size() > 1) {
                NotificationItem item = createMutiActiveNotification(activeList);
                notifications.put(1012L, item);
            } else {
                DownloadTask info = activeList.iterator().next();
                Logger.debug("DownloadNotification", "DownloadInfo type : "
                        + info.getType() + " , visibility : " + info.isVisible() + " , status : " + info.getState());
                NotificationItem item = buildNotificationItem(null, info);
                notifications.put(1012L, item);
            }

            for (NotificationItem item : notifications.values()) {
                Logger.error("DownloadNotification", "update download item id : " + item.id);
                postNotification(item);
            }
        }
    }

    /**
     * 展示多条下载任务时的Notification
     */
    private NotificationItem createMutiActiveNotification(List<DownloadTask> activeList) {
        // For example three active tasks whose newest is titled X give "共3项下载任务, 正在下载X", which
        // buildNotificationItem then uses as the title instead of the task's own title.
        NotificationItem item = null;
        if (activeList.size() <= 0) {
            Logger.debug("DownloadNotification",
                    "createMutiActiveNotification" + " | download info is null or size less 1");
        } else {
            DownloadTask info = getLatestInfo(activeList);
            if (info != null) {
                String message = "";
                if (activeList.size() == 1) {
                    message = "正在下载" + info.getTitle();
                } else {
                    message = "共" + activeList.size() + "项下载任务, " + "正在下载" + info.getTitle();
                }
                item = buildNotificationItem(message, info);
            }
        }
        return item;
    }

    /**
     * 获取最近下载的任务信息实体
     */
    private DownloadTask getLatestInfo(List<DownloadTask> activeList) {
        // Picks the task with the largest id; because the search starts at 0, tasks with id 0 or
        // below are never chosen, and a list holding only such tasks gives null.
        long maxCreateTime = 0L;

        DownloadTask info = null;
        for (DownloadTask item : activeList) {
            if (item.getId() > maxCreateTime) {
                maxCreateTime = item.getId();
                info = item;
            }
        }
        return info;
    }

    /**
     * Summarises finished tasks into one notification under 1010; for example two successes and
     * one error give "下载成功2项 , 失败1项", and a single success gives "下载成功".
     */
    private void showFinishedNotifications(List<DownloadTask> downloadInfoList) {
        if (!downloadInfoList.isEmpty()) {
            NotificationItem item = null;
            if (downloadInfoList.size() <= 0) {
                Logger.debug("DownloadNotification",
                        "createMutiActiveNotification" + " | download info is null or size less 1");
            } else {
                long[] ids = new long[downloadInfoList.size()];

                int errorCount = 0;
                int successCount = 0;
                for (int i = 0; i < downloadInfoList.size(); ++i) {
                    ids[i] = downloadInfoList.get(i).getId();
                    if (downloadInfoList.get(i).getState() == DownloadState.error) {
                        ++errorCount;
                    } else if (downloadInfoList.get(i).getState() == DownloadState.success) {
                        ++successCount;
                    }
                }

                String title = context.getResources().getString(R.string.readassistant_app);
                String message = "";
                if (successCount > 0 && errorCount > 0) {
                    message = "下载成功" + successCount + "项 , 失败" + errorCount + "项";
                } else if (successCount > 0 && errorCount == 0) {
                    if (successCount == 1) {
                        message = "下载成功";
                    } else {
                        message = "下载成功" + successCount + "项";
                    }
                } else if (successCount == 0 && errorCount > 0) {
                    if (errorCount == 1) {
                        message = "下载失败";
                    } else {
                        message = "下载失败" + errorCount + "项";
                    }
                }

                // Only a lone finished task of type 0 gets the "点击查看" suffix, matching
                // buildContentIntent, which only returns an intent in that case.
                if (!CollectionUtils.isEmpty(downloadInfoList)
                        && downloadInfoList.size() <= 1) {
                    DownloadTask info = downloadInfoList.get(0);
                    if (info != null) {
                        switch (info.getType()) {
                            case 0:
                                message = message + " , " + "点击查看";
                                break;
                        }
                    }
                }

                Intent intent = buildContentIntent(downloadInfoList);
                item = new NotificationItem();
                item.id = 1010L;
                item.icon = R.drawable.ra_ic_app_logo;
                item.description = message;
                item.contentIntent = intent;
                item.extraIntent = null;
                item.running = false;

                item.addTitle(title, 0, 0);
            }
            postNotification(item);
        }
    }

    /**
     * Returns null for hidden tasks and for tasks neither active nor stopped. Active tasks get the
     * system download icon, a running, pending or paused description and a progress bar; stopped
     * tasks get an error-code message and no progress bar. The id is always 1012, so the item
     * replaces the active notification.
     */
    private NotificationItem buildNotificationItem(String message, DownloadTask info) {
        NotificationItem item = null;
        if (!info.isVisible()) {
            return item;
        }

        List<DownloadTask> downloadInfoList = CollectionUtils.asList(new DownloadTask[]{info});
        Intent intent = buildContentIntent(downloadInfoList);
        boolean isProgressShow = true;
        int icon = R.drawable.ra_ic_app_logo;
        DownloadState status = info.getState();
        // A non-null message becomes the title in place of the task title; the message variable is
        // then reused for the description.
        String title = message == null ? info.getTitle() : message;
        if (isActiveAndVisible(info)) {
            icon = android.R.drawable.stat_sys_download;

            if (status == DownloadState.running) {
                message = context.getString(R.string.download_running);
            } else if (status == DownloadState.pending) {
                message = context.getString(R.string.download_pending);
            } else {
                message = context.getString(R.string.download_running_paused);
            }
        } else {
            if (status != DownloadState.stopped) {
                return null;
            }
            // DownloadErrorMessages maps the task's error code to a string resource id.
            message = context.getString(DownloadErrorMessages.getMessageRes(info.getErrorCode()));
            isProgressShow = false;
        }

        long totalBytes = info.getTotalBytes();
        long progressBytes = info.getDownloadedBytes();

        item = new NotificationItem();
        item.id = 1012L;
        item.icon = icon;
        item.description = message;
        item.contentIntent = intent;
        item.extraIntent = null;
        item.running = isProgressShow;
        // postNotification later reads item.totalBytes and item.currentBytes to draw the progress
        // bar.
        item.addTitle(title, totalBytes, progressBytes);
        return item;
    }

    /**
     * 发送下载相关的通知栏消息
     */
    private void postNotification(NotificationItem item) {
        // Null items and items without titles are dropped silently, which absorbs the null results
        // of buildNotificationItem.
        if (item == null || item.titles == null || item.titles.length == 0) {
            return;
        }

        // Titles A, B and C with titleCount 3 give "A, B..."; an empty first title posts nothing
        // at all.
        String title = item.titles[0];
        if (!TextUtils.isEmpty(title)) {
            StringBuilder sb = new StringBuilder(title);
            if (item.titleCount > 1) {
                sb.append(", ").append(item.titles[1]);
                if (item.titleCount > 2) {
                    sb.append("...");
                }
            }

            // 运行中但还没有进度时，显示暂停文案
            if (item.running && item.currentBytes <= 0) {
                item.description = context.getString(R.string.download_running_paused);
            }

            title = sb.toString();
            Logger.debug("DownloadNotification",
                    "NotificationItem title : " + title + " , description : " + item.description + " , id : " + item.id + ", running : " + item.running);
            // running chooses a progress notification; otherwise a plain one is built under the
            // same tag and id.
            if (item.running) {
                Notification notification = DownloadNotificationBuilder.buildProgressNotification(context,
                        item.icon, item.contentIntent, item.extraIntent, title, item.description, item.totalBytes, item.currentBytes);
                notificationHelper.showNotification("DownloadNotification", item.id, notification);
            } else {
                Integer.parseInt(Build.VERSION.SDK);
                Notification notification = DownloadNotificationBuilder.buildNotification(context,
                        item.icon, item.contentIntent, item.extraIntent, title, item.description);
                notificationHelper.showNotification("DownloadNotification", item.id, notification);
            }
        }
    }

    /**
     * 刷新正在下载中的任务
     */
    private void refreshActiveNotifications(){
        // Only entries still active and visible are shown; tasks whose state has changed are
        // filtered out here but stay in the map. An empty activeTasks posts nothing.
        if (!activeTasks.isEmpty()) {
            List<DownloadTask> running = new ArrayList<DownloadTask>();
            for (DownloadTask i : activeTasks.values()) {
                if (isActiveAndVisible(i)) {
                    running.add(i);
                }
            }
            Logger.debug("DownloadNotification", "active download size : " + running.size());

            // 显示active
            showActiveNotifications(running);
        }
    }

    /**
     * 刷新已完成的任务
     */
    private void refreshFinishedNotifications(){
        // Cancelling 1012 takes cancelNotification's reserved-id branch, so it does not trigger
        // another refresh.
        if (activeTasks.size() == 0) {
            Logger.debug("DownloadNotification",
                    "active download task is 0, remove active notification");
            cancelNotification(1012L);
        }

        if (!finishedTasks.isEmpty()) {
            final List<DownloadTask> finished = new ArrayList<DownloadTask>();
            for (DownloadTask info : finishedTasks.values()) {
                // Filtered again because a task may have been viewed since loadFinishedTasks ran.
                if (isFinishOrErrorAndVisible(info)) {
                    finished.add(info);
                }
            }
            Logger.debug("DownloadNotification", "finish or error download size : " + finished.size());

            showFinishedNotifications(finished);
        }
    }

    /**
     * 判断下载任务是否可见且处于活动状态
     */
    private static boolean isActiveAndVisible(DownloadTask info) {
        Logger.debug("DownloadNotification", "isActiveAndVisible");
        boolean isActive = false;
        if (info.isVisible()) {
            DownloadState status = info.getState();
            // waiting, pending and running count as active; any other state does not.
            isActive = (status == DownloadState.waiting) || (status == DownloadState.pending)
                    || (status == DownloadState.running);
        }

        return isActive;
    }

    /**
     * 判断下载任务是否可见且已结束（下载成功或下载失败）
     */
    private static boolean isFinishOrErrorAndVisible(DownloadTask info) {
        Logger.debug("DownloadNotification", "isFinishOrErrorAndVisible info get view = " + info.isViewed());
        boolean isFinishOrError = false;
        if (info.isVisible()) {
            DownloadState status = info.getState();
            // A success or error counts only while the task is unviewed, so viewing it drops it
            // from the next summary.
            if (!info.isViewed() && (status == DownloadState.success
                    || status == DownloadState.error)) {
                isFinishOrError = true;
            }
        }

        return isFinishOrError;
    }

    /**
     * Rebuilds finishedTasks from scratch; a null or empty list from the manager leaves it empty.
     */
    private void loadFinishedTasks() {
        if (finishedTasks != null) {
            finishedTasks.clear();
        }

        ArrayList<DownloadTask> tasks = DownloadManager.getInstance(context).getAllTasks();
        if (tasks != null && tasks.size() > 0) {
            for (DownloadTask task : tasks) {
                if (isFinishOrErrorAndVisible(task)) {
                    finishedTasks.put(task.getId(), task);
                }
            }
        }
    }

    /**
     * Only a list holding exactly one task of type 0 gets an intent, which opens the offline
     * setting screen; NEW_TASK is needed to start an activity from a non-activity context. A null
     * list, several tasks or any other type give null.
     */
    private static Intent buildContentIntent(List<DownloadTask> downloadInfoList) {
        Intent intent = null;
        if(downloadInfoList != null && downloadInfoList.size() <= 1){
            DownloadTask info = downloadInfoList.get(0);

            switch(info.getType()){
                case 0:
                    intent = new Intent("com.iflytek.readassistant.listenreader.ENTER_OFFLINE_SETTING");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
            }
        }

        return intent;
    }
}
