/*
 * Shows the list of recently broadcast documents, with a title bar whose right-hand text triggers
 * clearing the history. onCreate builds the title, wires the list to a ReadHistoryContentAdapter,
 * loads the history from DocumentHistory and registers on the READ_HISTORY event channel.
 * onDestroy unregisters from that channel. A document change, play start, switch, pause or error
 * event reloads the whole list. A null or empty history hides the list and shows the error view as
 * an empty-state message.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentSwitchedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayErrorEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayStartEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.history.DocumentHistory;
import com.iflytek.readassistant.biz.data.model.DocumentInfo;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.display.DimensionUtils;

import java.util.List;

/**
 * 最近播报页面
 */

public class ReadHistoryActivity extends BaseActivity {

    /**
     * Holds its own copy of the history list. It is created in onCreate before the first
     * loadHistoryData call, because that call writes into it.
     */
    private ReadHistoryContentAdapter adapter;
    private PageTitleView titleView;
    private CommonListView listView;
    private ErrorView errorView;

    /**
     * Final, so subclasses always get the title bar.
     */
    @Override
    protected final boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_read_history);

        // 设置标题
        titleView = (PageTitleView) findViewById(
                R.id.page_title_view);
        // The clear action is delegated to ClearHistoryClickListener, which is given this
        // activity.
        titleView.setLeftIconPadding(
                DimensionUtils.dp2px(this, 15.0),
                DimensionUtils.dp2px(this, 15.0))
                .setTitleSize(17f)
                .setTitle("最近播报")
                // 标题栏 - 右侧的清空按钮
                .setRightText("清空")
                .setRightTextSize(16f)
                .setRightTextVisible(true)
                .setRightTextColor(R.color.ra_color_content)
                .setRightTextClickListener(new ClearHistoryClickListener(this));

        listView = (CommonListView) findViewById(R.id.read_history_list_view);
        // This error view doubles as the empty-history view and is shown only when the list is
        // hidden.
        errorView = (ErrorView) findViewById(R.id.sread_history_list_error_view);

        // Pull-to-refresh is on but load-more is off, because the whole history is read from
        // DocumentHistory in one call.
        listView.setPullToRefreshEnabled(true);
        listView.setLoadMoreEnabled(true);
        listView.setLoadMoreEnabled(false);

        // The adapter must be attached before loadHistoryData runs, because that method calls
        // adapter.setData and notifyDataSetChanged.
        adapter = new ReadHistoryContentAdapter(this);
        listView.setAdapter(adapter);

        // The list is filled once here, before event registration. Later refreshes come only from
        // onEventMainThread.
        loadHistoryData();

        // 注册事件监听处理类
        EventBusHelper.register(this, EventBusChannel.READ_HISTORY);
    }


    /**
     * 加载历史播报数据
     */
    private void loadHistoryData() {

        List<DocumentInfo> historyDocumentList = DocumentHistory.getInstance().getHistoryList();
        // A null list and an empty list are treated the same and both lead to the empty view.
        if (null == historyDocumentList || historyDocumentList.isEmpty()) {
            Logger.warn("ReadHistoryActivity",
                    "initData() | historyDocumentList is null");
            showEmptyView();
        } else {
            // setData copies the list, so the adapter sees later history changes only on the next
            // reload.
            adapter.setData(historyDocumentList);
            adapter.notifyDataSetChanged();
            // Both visibilities are set explicitly, because an earlier empty state may have hidden
            // the list and shown the error view.
            listView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }

    }

    /**
     * 当没有内容时, 只显示空提示内容
     */
    final void showEmptyView() {
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText("暂无最近播报记录");
        // No click listener is passed, so this activity attaches no refresh action to the empty
        // view.
        errorView.showErrorWithRefresh((View.OnClickListener) null);

    }

    /**
     * 处理路由事件, 播报相关的事件到来时刷新页面
     */
    @Override
    public void onEventMainThread(RouteEvent event) {
        Logger.warn("ReadHistoryActivity",
                "onEventMainThread()| event= " + event);
        // Each of the five playback and document events triggers the same full reload from
        // DocumentHistory. Any other RouteEvent is only logged.
        if (event instanceof DocumentChangedEvent) {
            loadHistoryData();
        } else if (event instanceof PlayStartEvent) {
            loadHistoryData();
        } else if (event instanceof DocumentSwitchedEvent) {
            loadHistoryData();
        } else if (event instanceof PlayPauseEvent) {
            loadHistoryData();
        } else if (event instanceof PlayErrorEvent) {
            loadHistoryData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the same READ_HISTORY channel used in onCreate, so the destroyed
        // activity stops receiving events.
        super.onDestroy();

        // 注销监听处理类
        EventBusHelper.unregister(this, EventBusChannel.READ_HISTORY);
    }
}
