/*
 * Keeps the logged-in user's listening record in memory. init registers on the USER channel and
 * requests once; each LoginChangedEvent then either clears the record (now anonymous) or requests
 * it again. Every request goes through SessionHelper to a RecordCallback that stores the result.
 * All writes go through setRecord, which always posts a SessionChangedEvent on the SESSION
 * channel, so listeners re-read getRecord after any change, including a change to null.
 */
package com.iflytek.readassistant.biz.session.userdata;

import com.iflytek.readassistant.biz.session.user.LoginChangedEvent;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.user.model.ListenRecord;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 登录用户的收听记录：登录后从服务请求，记录改变时在SESSION频道发出SessionChangedEvent；登出时清空
 */
public final class ListenRecordManager {

    private static final String TAG = "ListenRecordManager";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ListenRecordManager instance;

    private final SessionHelper sessionHelper = new SessionHelper();

    /**
     * 当前记录，未登录或还没有取到时为null
     */
    private ListenRecord record;

    private ListenRecordManager() {
    }

    public static ListenRecordManager getInstance() {
        if (instance == null) {
            synchronized (ListenRecordManager.class) {
                if (instance == null) {
                    instance = new ListenRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * 启动时调用：监听登录状态，并为已登录的用户请求记录
     */
    public void init() {
        EventBusHelper.register(this, EventBusChannel.USER);
        // Registration comes first, so no login change after this point is missed.
        refresh();
    }

    /**
     * @return 当前记录，没有时为null
     */
    public ListenRecord getRecord() {
        return record;
    }

    /**
     * 已登录时重新请求记录
     */
    public void refresh() {
        if (LoginManager.getInstance().isAnonymous()) {
            Logger.d(TAG, "refresh() | not logged in");
            return;
        }
        // Each call starts a new request; nothing cancels an earlier one, so results are stored in
        // the order they return.
        sessionHelper.requestUserIndex(new RecordCallback(this));
    }

    /**
     * 清空当前记录（如删除分享之后），并重新请求
     */
    public void clearRecord() {
        // Clearing first lets listeners see an empty record at once; if the new request fails, the
        // record stays null.
        setRecord(null);
        refresh();
    }

    void setRecord(ListenRecord record) {
        this.record = record;
        // Posted even when the value is unchanged, e.g. setRecord(null) while the record is
        // already null.
        EventBusHelper.getBus(EventBusChannel.SESSION).post(new SessionChangedEvent());
    }

    /**
     * 登录后请求记录，登出后清空
     */
    public void onEventMainThread(RouteEvent event) {
        if (event instanceof LoginChangedEvent) {
            if (LoginManager.getInstance().isAnonymous()) {
                setRecord(null);
            } else {
                refresh();
            }
        }
    }

    /**
     * 用户index的请求结果
     */
    private static final class RecordCallback implements Callback<ListenRecord> {
        private final ListenRecordManager manager;

        RecordCallback(ListenRecordManager manager) {
            this.manager = manager;
        }

        @Override
        public void onResult(ListenRecord result, long requestId) {
            Logger.d(TAG, "onResult() record = " + result);
            // Checked again when the result arrives, so a response that lands after logout does
            // not restore the record that logout cleared.
            if (!LoginManager.getInstance().isAnonymous()) {
                // The result may be null, which clears the record and still posts the event.
                manager.setRecord(result);
            }
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            // Errors are only logged; the current record is left as it was.
            Logger.d(TAG, "onError() errorCode = " + errorCode + ", errorDesc = " + errorDesc);
        }
    }
}
