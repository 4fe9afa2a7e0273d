/*
 * Keeps one process-wide column list: the constructor loads the saved JSON, getColumns returns
 * copies and starts one server request per run, and the request's listener calls back into
 * onColumnsLoaded or onColumnsFailed. All list and flag access is synchronized on the instance,
 * and a successful load replaces the list, saves it and posts the change event.
 */
package com.iflytek.readassistant.biz.column.request;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.bean.JsonListUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目列表（命令1018）：先用保存的列表，第一次取用时向服务端请求，取到后保存并发出ColumnsChangedEvent
 */
public final class ColumnManager {
    private static final String TAG = "ColumnManager";

    private static final String KEY_COLUMN_LIST = "com.iflytek.readassistant.listenreader.KEY_COLUMN_LIST";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ColumnManager instance;

    private List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
    private boolean requesting;
    private boolean requested;

    private ColumnManager() {
        String content = SettingsManager.getSettings("FLYSETTING").getString(KEY_COLUMN_LIST);
        if (!TextUtils.isEmpty(content)) {
            // An empty or missing saved value keeps the empty list.
            columns = JsonListUtils.parseList(content, ColumnInfo.class);
        }
    }

    public static ColumnManager getInstance() {
        if (instance == null) {
            synchronized (ColumnManager.class) {
                if (instance == null) {
                    instance = new ColumnManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前的栏目列表（副本）；本次运行还没有请求过时发起请求
     */
    public synchronized List<ColumnInfo> getColumns() {
        // requested stays true after a failure, so later calls only return the saved list; a retry
        // needs an explicit requestColumns.
        if (!requested) {
            requestColumns();
        }
        return new ArrayList<ColumnInfo>(columns);
    }

    /**
     * 向服务端请求栏目列表；正在请求时不重复请求
     */
    public synchronized void requestColumns() {
        if (requesting) {
            return;
        }
        requesting = true;
        requested = true;
        ColumnsListener listener = new ColumnsListener(this);
        // The same listener object fills both helper parameters.
        TaskRunner.runWithUid(new GetColumnsRequestHelper(listener, listener));
    }

    synchronized void onColumnsLoaded(List<ColumnInfo> result) {
        requesting = false;
        // A null result empties the list; otherwise the list is copied so later changes to result
        // do not reach it.
        columns = result == null ? new ArrayList<ColumnInfo>() : new ArrayList<ColumnInfo>(result);
        try {
            SettingsManager.getSettings("FLYSETTING").putString(KEY_COLUMN_LIST, JsonListUtils.toJson(columns));
        } catch (JSONException e) {
            // A save failure only logs; the new list still holds in memory and the event still
            // posts.
            Logger.error(TAG, "onColumnsLoaded()", e);
        }
        EventBusHelper.getBus(EventBusChannel.COLUMN).post(new ColumnsChangedEvent());
    }

    synchronized void onColumnsFailed() {
        requesting = false;
    }
}
