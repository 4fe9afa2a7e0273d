/*
 * Runs listen-favorite synchronisation on a HandlerService: handleIntent maps each intent action
 * to a handler, and every path that needs work calls scheduleSync, which picks one SyncTask at a
 * time. A persisted force-update flag takes priority and selects a full or incremental update.
 * Otherwise queued events are read from the EventStore one by one, validated and uploaded in
 * batches of up to 50, and an empty queue either stops the service or, after a launch, runs an
 * incremental update. isSyncing blocks a second task while one runs; the result handlers clear it,
 * update the event store, flag or version, then schedule the next task or stop the service.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import android.content.Intent;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.EventStore;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.SyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.FullUpdateTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.IncrementalUpdateTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.UploadTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.validator.EventValidator;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.validator.EventValidatorFactory;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.thread.HandlerService;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步任务执行,多次请求数据，直到全部完成
 * 
 */
public class SyncService extends HandlerService {
    /**
     * 强制更新标志取值
     */
    private static final int FORCE_UPDATE_NONE = 0;
    /**
     * Values of forceUpdateFlag; setForceUpdateFlag accepts only 0 to 2, and the chosen value is
     * persisted under KEY_FORCE_UPDATE_FLAG.
     */
    private static final int FORCE_UPDATE_INCREMENTAL = 1;
    private static final int FORCE_UPDATE_FORCE_FULL = 2;

    /**
     * 无事件处理操作取值
     */
    private static final int ACTION_WHEN_NO_EVENT_STOP_SERVICE = 0;
    /**
     * Values of actionWhenNoEvent, used by scheduleSync when no valid event is left to upload.
     */
    private static final int ACTION_WHEN_NO_EVENT_EXECUTE_INCREMENTAL_UPDATE = 1;

    /**
     * 单次上传的事件数
     */
    private static final int UPLOAD_TASK_BATCH_COUNT = 50;

    /**
     * 事件失效次数上限
     */
    private static final int MAX_INVALID_COUNT = 3;

    /**
     * 未携带版本号时的默认值
     */
    private static final long INVALID_CLIENT_DATA_VERSION = -1024L;

    /**
     * Settings key in FLYSETTING that keeps forceUpdateFlag across service restarts; read in
     * doInit.
     */
    private static final String KEY_FORCE_UPDATE_FLAG = "com.iflytek.readassistant.listenreader.KEY_FORCE_UPDATE_FLAG";

    /**
     * Actions that start work: new events, app launch, login and logout, each dispatched in
     * handleIntent.
     */
    private static final String INTENT_ACTION_NEW_EVENT = "com.iflytek.readassistant.listenreader.sync.HANDLE_EVENT";
    private static final String INTENT_ACTION_LAUNCH = "com.iflytek.readassistant.listenreader.sync.HANDLE_LAUNCH";
    private static final String INTENT_ACTION_LOGIN = "com.iflytek.readassistant.listenreader.sync.HANDLE_LOGIN";
    private static final String INTENT_ACTION_LOGOUT = "com.iflytek.readassistant.listenreader.sync.HANDLE_LOGOUT";
    /**
     * Actions that report the outcome of an upload, incremental update or full update; each of
     * their handlers clears isSyncing, then reschedules or stops.
     */
    private static final String INTENT_ACTION_HANDLE_UPLOAD_SUCCESS = "com.iflytek.readassistant.listenreader.HANDLE_UPLOAD_SUCCESS";
    private static final String INTENT_ACTION_HANDLE_UPLOAD_VITAL_ERROR = "com.iflytek.readassistant.listenreader.HANDLE_UPLOAD_VITAL_ERROR";
    private static final String INTENT_ACTION_HANDLE_UPLOAD_ERROR = "com.iflytek.readassistant.listenreader.HANDLE_UPLOAD_ERROR";
    private static final String INTENT_ACTION_HANDLE_INCREMENTAL_UPDATE_SUCCESS = "com.iflytek.readassistant.listenreader.HANDLE_INCREMENTAL_UPDATE_SUCCESS";
    private static final String INTENT_ACTION_HANDLE_INCREMENTAL_UPDATE_ERROR = "com.iflytek.readassistant.listenreader.HANDLE_INCREMENTAL_UPDATE_ERROR";
    private static final String INTENT_ACTION_HANDLE_FULL_UPDATE_SUCCESS = "com.iflytek.readassistant.listenreader.HANDLE_FULL_UPDATE_SUCCESS";
    private static final String INTENT_ACTION_HANDLE_FULL_UPDATE_ERROR = "com.iflytek.readassistant.listenreader.HANDLE_FULL_UPDATE_ERROR";

    /**
     * Intent extra keys: the new event list, the uploaded request list, the new data version, and
     * the error code and detail of a failed task.
     */
    private static final String EXTRA_EVENTS = "EXTRA_EVENTS";
    private static final String EXTRA_REQ_EVENTS_LIST = "EXTRA_REQ_EVENTS_LIST";
    private static final String EXTRA_VERSION = "EXTRA_VERSION";
    private static final String EXTRA_ERROR_CODE = "EXTRA_ERROR_CODE";
    private static final String EXTRA_ERROR_ERROR_DETAIL = "EXTRA_ERROR_ERROR_DETAIL";

    /**
     * 强制更新标志，2：强制全量更新，1：强制增量更新，0：无强制更新
     */
    private int forceUpdateFlag = FORCE_UPDATE_FORCE_FULL;

    /**
     * 无事件处理操作，0：停止服务，1：执行增量更新
     */
    private int actionWhenNoEvent = ACTION_WHEN_NO_EVENT_STOP_SERVICE;

    /**
     * 正在同步标志
     */
    private volatile boolean isSyncing;

    /**
     * 当前任务
     */
    private SyncTask currentTask;

    /**
     * 事件存储
     */
    private EventStore eventStore;

    @Override
    protected final void doInit() {
        Logger.debug(SyncService.class.getSimpleName(), "doInit()");

        // 读取sp中强制更新标志，默认值为2，即默认执行一次全量更新
        int forceUpdateFlag = SettingsManager.getSettings("FLYSETTING").getInt(KEY_FORCE_UPDATE_FLAG, FORCE_UPDATE_FORCE_FULL);
        // The stored flag goes through setForceUpdateFlag, which writes it back and ignores values
        // outside 0 to 2, so a bad stored value leaves the field at its full-update default.
        setForceUpdateFlag(forceUpdateFlag);

        // eventStore is null until this runs, and the event and result handlers below read and
        // write it.
        eventStore = SyncHelper.getSyncDao();
    }

    @Override
    protected final void handleIntent(Intent intent) {
        // Actions not listed here, including a null action, are ignored; equals is called on the
        // constants, so a null action does not throw.
        String action = intent.getAction();
        if (INTENT_ACTION_NEW_EVENT.equals(action)) {
            handleNewEvent(intent);

        } else if (INTENT_ACTION_LAUNCH.equals(action)) {
            handleLaunch();

        } else if (INTENT_ACTION_LOGIN.equals(action)) {
            handleLogin();

        } else if (INTENT_ACTION_LOGOUT.equals(action)) {
            handleLogout();

        } else if (INTENT_ACTION_HANDLE_UPLOAD_SUCCESS.equals(action)) {
            List<ReqListenEventInfo> reqEventInfoList = intent.getParcelableArrayListExtra(EXTRA_REQ_EVENTS_LIST);
            // A missing extra falls back to INVALID_CLIENT_DATA_VERSION, and handleUploadSuccess
            // stores whatever value arrives.
            long version = intent.getLongExtra(EXTRA_VERSION, INVALID_CLIENT_DATA_VERSION);
            handleUploadSuccess(reqEventInfoList, version);

        } else if (INTENT_ACTION_HANDLE_UPLOAD_VITAL_ERROR.equals(action)) {
            List<ReqListenEventInfo> reqEventInfoList = intent.getParcelableArrayListExtra(EXTRA_REQ_EVENTS_LIST);
            handleUploadVitalError(reqEventInfoList);

        } else if (INTENT_ACTION_HANDLE_UPLOAD_ERROR.equals(action)) {
            String errorCode = intent.getStringExtra(EXTRA_ERROR_CODE);
            String errorDetail = intent.getStringExtra(EXTRA_ERROR_ERROR_DETAIL);
            handleUploadError(errorCode, errorDetail);

        } else if (INTENT_ACTION_HANDLE_INCREMENTAL_UPDATE_SUCCESS.equals(action)) {
            // Success intents carry no extras; the error intents carry a code and detail that
            // decide whether to retry.
            onIncrementalUpdateSuccess();

        } else if (INTENT_ACTION_HANDLE_INCREMENTAL_UPDATE_ERROR.equals(action)) {
            String errorCode = intent.getStringExtra(EXTRA_ERROR_CODE);
            String errorDetail = intent.getStringExtra(EXTRA_ERROR_ERROR_DETAIL);
            handleIncrementalUpdateError(errorCode, errorDetail);

        } else if (INTENT_ACTION_HANDLE_FULL_UPDATE_SUCCESS.equals(action)) {
            onFullUpdateSuccess();

        } else if (INTENT_ACTION_HANDLE_FULL_UPDATE_ERROR.equals(action)) {
            String errorCode = intent.getStringExtra(EXTRA_ERROR_CODE);
            String errorDetail = intent.getStringExtra(EXTRA_ERROR_ERROR_DETAIL);
            handleFullUpdateError(errorCode, errorDetail);
        }
    }

    /**
     * 处理新插入的同步事件
     */
    private void handleNewEvent(Intent intent) {
        Logger.debug(SyncService.class.getSimpleName(), "handleNewEvent()");
        // A missing or empty event list is a no-op: nothing is stored and no sync is scheduled.
        List<SyncEventItem> newEventList = intent.getParcelableArrayListExtra(EXTRA_EVENTS);
        int size = newEventList == null ? 0 : newEventList.size();
        Logger.debug(SyncService.class.getSimpleName(), "handleNewEvent() receive " + size + " events");
        if (size > 0) {
            eventStore.insertEvents(newEventList);
            Logger.debug(SyncService.class.getSimpleName(), "handleNewEvent() insert "
                    + size + " events");
            // If a task is already running, the events are only stored here and wait until a later
            // scheduleSync call reads them.
            scheduleSync();
        }
    }

    private void handleLaunch() {
        Logger.debug(SyncService.class.getSimpleName(), "handleLaunch()");
        // After a launch an empty event queue leads to an incremental update instead of a stop;
        // every result handler sets this back to stop.
        setActionWhenNoEvent(ACTION_WHEN_NO_EVENT_EXECUTE_INCREMENTAL_UPDATE);
        scheduleSync();
    }

    private void handleLogin() {
        Logger.debug(SyncService.class.getSimpleName(), "handleLogin()");
        // Forces a full update on the next scheduleSync; the flag is persisted, so it still
        // applies if the service restarts before the update succeeds.
        setForceUpdateFlag(FORCE_UPDATE_FORCE_FULL);
        scheduleSync();
    }

    private void handleLogout() {
        Logger.debug(SyncService.class.getSimpleName(), "handleLogout()");
        // - 中断当前task运行
        if (currentTask != null) {
            // Cancels the running task before its events are cleared below.
            currentTask.cancel();
        }
        // The next sync, after a later login or launch, starts with a full update.
        setForceUpdateFlag(FORCE_UPDATE_FORCE_FULL);
        // - 清空event表
        eventStore.clearEvents();
        // - 重置版本
        SyncHelper.resetClientDataVersion();

        // - 停止自己
        stopSelf();
    }

    /**
     * 同步规则
     * <ul>
     * <li>有强制更新标志时，执行对应的全量或增量更新</li>
     * <li>否则读取并校验事件，有合法事件时执行上传</li>
     * <li>没有合法事件时，按无事件处理操作停止服务或执行增量更新</li>
     * </ul>
     */

    private void scheduleSync() {
        Logger.debug(SyncService.class.getSimpleName(), "scheduleSync()");

        // Only one task runs at a time; a call made while one runs returns here, and its work is
        // picked up only when a result handler or a later intent calls scheduleSync again.
        if (isSyncing) {
            Logger.debug(SyncService.class.getSimpleName(),
                    "scheduleSync() mIsSyncing = true, return");
            return;
        }

        // Without a network the service neither runs a task nor stops; queued events and flags
        // wait for the next intent.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug(SyncService.class.getSimpleName(),
                    "scheduleSync() network is not available, return");
            return;
        }

        currentTask = null;
        // Choice order: a forced incremental update, then a forced full update, then uploading
        // queued events. While a flag is set, events stay in the store untouched until a success
        // handler clears it to 0.
        if (forceUpdateFlag == FORCE_UPDATE_INCREMENTAL) {
            // 强制执行增量更新
            Logger.debug(SyncService.class.getSimpleName(),
                    "scheduleSync() generate incremental update task");
            currentTask = new IncrementalUpdateTask();

        } else if (forceUpdateFlag == FORCE_UPDATE_FORCE_FULL) {
            // 强制执行全量更新
            Logger.debug(SyncService.class.getSimpleName(),
                    "scheduleSync() generate full update task");
            currentTask = new FullUpdateTask();

        } else {
            // 检查event
            Logger.debug(SyncService.class.getSimpleName(), "scheduleSync() check event");

            List<ReqListenEventInfo> validEventList = new ArrayList<>();

            // Reads events one at a time until the batch is full, the store runs dry, or an
            // invalid event follows valid ones.
            while (true) {
                List<SyncEventItem> eventList = eventStore.readEvents(
                        1, new EventReadCallback(this, validEventList));
                if (CollectionUtils.isEmpty(eventList)) {
                    // 读事件结束
                    Logger.debug(SyncService.class.getSimpleName(),
                            "scheduleSync() no more events, finish read");
                    break;
                }

                Logger.debug(SyncService.class.getSimpleName(),
                        "scheduleSync() read 1 event, validate it");
                SyncEventItem event = eventList.get(0);

                // An event type without a validator, or a validator returning null, makes the
                // event invalid.
                EventValidator validator = EventValidatorFactory.getValidator(event.getEventType());
                boolean eventValid = false;
                if (validator != null) {
                    ReqListenEventInfo reqListenEventInfo = validator.validate(event);
                    if (reqListenEventInfo != null) {
                        Logger.debug(SyncService.class.getSimpleName(),
                                "scheduleSync() event validate success, add it");
                        // The stored event is attached so the upload handlers can delete it or
                        // raise its invalid count by its id.
                        reqListenEventInfo.setEventItem(event);
                        validEventList.add(reqListenEventInfo);
                        eventValid = true;

                        // Stops at UPLOAD_TASK_BATCH_COUNT valid events: the 50th valid event ends
                        // the loop and any further events stay for the next pass.
                        if (validEventList.size() < UPLOAD_TASK_BATCH_COUNT) {
                            // 未达到上传数量，继续读取
                            Logger.debug(SyncService.class.getSimpleName(),
                                    "scheduleSync() valid events count < 50, read next event");
                        } else {
                            // 达到上传条件
                            Logger.debug(SyncService.class.getSimpleName(),
                                    "scheduleSync() valid events count = 50, upload now");
                            break;
                        }
                    }
                }

                // An invalid event met while the batch is empty is deleted and reading goes on;
                // met after valid ones, it is left in the store and the batch is uploaded first.
                if (!eventValid) {
                    // 该事件不合法
                    if (!CollectionUtils.isEmpty(validEventList)) {
                        // 已读到的都是合法事件，先执行上传
                        Logger.debug(SyncService.class.getSimpleName(),
                                "scheduleSync() event validate temp fail, try upload first");
                        break;

                    } else {
                        Logger.debug(SyncService.class.getSimpleName(),
                                "scheduleSync() event validate fail, delete it, read next event");
                        // 删除该event
                        eventStore.deleteEvent(event.getId());
                    }
                }
            }

            // With no valid events the service stops, or after a launch runs one incremental
            // update, whose success handler resets the choice to stop.
            if (CollectionUtils.isEmpty(validEventList)) {
                Logger.debug(SyncService.class.getSimpleName(),
                        "scheduleSync() valid events is empty");
                // 没有事件
                if (actionWhenNoEvent == ACTION_WHEN_NO_EVENT_STOP_SERVICE) {
                    Logger.debug(SyncService.class.getSimpleName(), "scheduleSync() stop service");
                    // 停止服务
                    stopSelf();
                    return;

                } else {
                    Logger.debug(SyncService.class.getSimpleName(),
                            "scheduleSync() generate incremental update task");
                    // 执行增量更新
                    currentTask = new IncrementalUpdateTask();
                }

            } else {
                Logger.debug(SyncService.class.getSimpleName(), "scheduleSync() generate upload task "
                        + "with " + validEventList.size() + " events");
                currentTask = new UploadTask(validEventList);
            }
        }

        // isSyncing is set before execute so calls during the task are turned away; if execute
        // throws, it is cleared so a later intent can try again, and the service keeps running.
        try {
            Logger.debug(SyncService.class.getSimpleName(),
                    "scheduleSync() execute task");
            isSyncing = true;
            currentTask.execute();
        } catch (Exception e) {
            Logger.error(SyncService.class.getSimpleName(),
                    "scheduleSync()", e);
            isSyncing = false;
        }
    }

    /**
     * 设置强制更新标志，会影响下一次检查同步
     *
     * @param flag 0-无
     *             1-强制执行增量更新
     *             2-强制执行全量更新
     */
    private void setForceUpdateFlag(int flag) {
        Logger.debug(SyncService.class.getSimpleName(),
                "setForceUpdateFlag() flag = " + flag);

        // Values outside 0 to 2 are ignored, e.g. 3 leaves both the field and the stored setting
        // unchanged; accepted values are written to settings every time.
        if (flag < FORCE_UPDATE_NONE || flag > FORCE_UPDATE_FORCE_FULL) {
            Logger.debug(SyncService.class.getSimpleName(),
                    "setForceUpdateFlag() illegal flag, return");
            return;
        }
        forceUpdateFlag = flag;
        // 写入SP
        SettingsManager.getSettings("FLYSETTING").putInt(KEY_FORCE_UPDATE_FLAG, flag);
    }

    /**
     * 设置无事件处理操作，会影响下一次检查同步
     * <p>
     * 如：app启动时执行增量更新
     *
     * @param action 0:停止服务
     *               1:执行增量更新
     */
    private void setActionWhenNoEvent(int action) {
        Logger.debug(SyncService.class.getSimpleName(),
                "setActionWhenNoEvent() actionWhenNoEvent = " + action);

        if (action < ACTION_WHEN_NO_EVENT_STOP_SERVICE
                || action > ACTION_WHEN_NO_EVENT_EXECUTE_INCREMENTAL_UPDATE) {
            Logger.debug(SyncService.class.getSimpleName(),
                    "setActionWhenNoEvent() illegal action, return");
        }

        // Unlike forceUpdateFlag, this value is kept only in memory, so a new service instance
        // starts with stop.
        actionWhenNoEvent = action;
    }

    @Override
    protected final void doDestroy() {
        Logger.debug(SyncService.class.getSimpleName(), "doDestroy()");
        // Cancels the last task created, if any, when the service is destroyed.
        if (currentTask != null) {
            currentTask.cancel();
        }
    }

    private void handleUploadSuccess(List<ReqListenEventInfo> reqEventInfoList, long version) {
        Logger.debug(SyncService.class.getSimpleName(),
                "handleUploadSuccess() version = " + version);

        // isSyncing is cleared before scheduleSync below, or the guard there would reject the next
        // batch.
        isSyncing = false;
        // Reset to stop, so when this upload empties the queue the service stops rather than
        // running an incremental update.
        setActionWhenNoEvent(ACTION_WHEN_NO_EVENT_STOP_SERVICE);

        // 删除已处理事件
        for (ReqListenEventInfo reqEventInfo : reqEventInfoList) {
            // Each uploaded event is removed by the id of the event attached in scheduleSync.
            eventStore.deleteEvent(reqEventInfo.getEventItem().getId());
        }

        // 更新版本号
        SyncHelper.setClientDataVersion(version);

        // Picks the next task, usually the next batch, and stops the service once nothing valid is
        // left.
        scheduleSync();
    }

    private void handleUploadVitalError(List<ReqListenEventInfo> reqEventInfoList) {
        Logger.debug(SyncService.class.getSimpleName(), "onUploadVitalError()");
        isSyncing = false;
        setActionWhenNoEvent(ACTION_WHEN_NO_EVENT_STOP_SERVICE);

        // - reqEventInfoList中的每个元素invalid_count+=1;
        for (ReqListenEventInfo reqEventInfo : reqEventInfoList) {
            SyncEventItem syncEventItem = reqEventInfo.getEventItem();
            // Each event's invalid count rises by one and reaching MAX_INVALID_COUNT deletes it: a
            // count of 2 becomes 3 and the event is removed, while 0 becomes 1 and is saved.
            int invalidCount = syncEventItem.getInvalidCount();
            invalidCount += 1;
            if (invalidCount >= MAX_INVALID_COUNT) {
                // - invalid_count达到3的，将这条记录删除；
                Logger.debug(SyncService.class.getSimpleName(),
                        "run() invalid_count >= " + MAX_INVALID_COUNT + ", remove event " + syncEventItem);
                eventStore.deleteEvent(syncEventItem.getId());
            } else {
                // - invalid_count小于3的，都更新到事件表中；
                Logger.debug(SyncService.class.getSimpleName(),
                        "run() update invalid_count to " + invalidCount + " for " + syncEventItem);
                syncEventItem.setInvalidCount(invalidCount);
                eventStore.updateEvent(syncEventItem);
            }
        }

        // No retry in this run; the kept events are read again when a later intent schedules a
        // sync.
        stopSelf();
    }

    private void handleUploadError(String errorCode, String errorDetail) {
        Logger.debug(SyncService.class.getSimpleName(),
                "onUploadError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);
        isSyncing = false;
        setActionWhenNoEvent(ACTION_WHEN_NO_EVENT_STOP_SERVICE);

        // An error code of 800031 or an error detail of 800032 forces a full update, and error
        // code 800030 forces an incremental one; both resync at once. Any other error stops the
        // service with the batch left in the store.
        if ("800031".equals(errorCode)
                || "800032".equals(errorDetail)) {
            // 下次强制进行全量更新
            setForceUpdateFlag(FORCE_UPDATE_FORCE_FULL);
            // 重新执行同步
            scheduleSync();

        } else if ("800030".equals(errorCode)) {
            // RCODE为800030，下次强制进行增量更新
            setForceUpdateFlag(FORCE_UPDATE_INCREMENTAL);
            // 重新执行同步
            scheduleSync();

        } else {
            // 停止自己
            stopSelf();
        }
    }

    private void onIncrementalUpdateSuccess() {
        Logger.debug(SyncService.class.getSimpleName(), "onIncrementalUpdateSuccess()");

        // The persisted flag is cleared before rescheduling, unless a full update was requested
        // meanwhile, so queued events are uploaded next instead of the update repeating.
        if (forceUpdateFlag != FORCE_UPDATE_FORCE_FULL) {
            setForceUpdateFlag(FORCE_UPDATE_NONE);
        }
        isSyncing = false;
        setActionWhenNoEvent(ACTION_WHEN_NO_EVENT_STOP_SERVICE);
        // Moves on to queued events, or stops the service if no valid event is left.
        scheduleSync();
    }

    private void handleIncrementalUpdateError(String errorCode, String errorDetail) {
        Logger.debug(SyncService.class.getSimpleName(),
                "onIncrementalUpdateError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);
        isSyncing = false;
        setActionWhenNoEvent(ACTION_WHEN_NO_EVENT_STOP_SERVICE);

        // Only these values retry, with a full update; any other error stops the service and
        // leaves a persisted incremental flag in place, so the next sync tries the incremental
        // update again.
        if ("800031".equals(errorCode)
                || "800032".equals(errorDetail)) {
            // 下次强制进行全量更新
            setForceUpdateFlag(FORCE_UPDATE_FORCE_FULL);
            // 重新执行同步
            scheduleSync();

        } else {
            // 停止自己
            stopSelf();
        }
    }

    private void onFullUpdateSuccess() {
        Logger.debug(SyncService.class.getSimpleName(), "onFullUpdateSuccess()");

        // Cleared unconditionally, so the next scheduleSync turns to queued events.
        setForceUpdateFlag(FORCE_UPDATE_NONE);
        isSyncing = false;
        setActionWhenNoEvent(ACTION_WHEN_NO_EVENT_STOP_SERVICE);
        scheduleSync();
    }

    private void handleFullUpdateError(String errorCode, String errorDetail) {
        Logger.debug(SyncService.class.getSimpleName(),
                "onFullUpdateError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);
        // forceUpdateFlag is left as it is, so a persisted full-update request is retried the next
        // time scheduleSync runs, e.g. after a launch or a new event.
        isSyncing = false;
        setActionWhenNoEvent(ACTION_WHEN_NO_EVENT_STOP_SERVICE);
        // 停止自己
        stopSelf();
    }

}
