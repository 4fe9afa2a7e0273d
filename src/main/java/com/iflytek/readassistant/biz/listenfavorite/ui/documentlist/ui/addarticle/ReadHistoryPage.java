/*
 * Shows the recently played documents in a fragment page. setupContent looks up the views, sets up
 * the list and its adapter, fills it once from DocumentHistory and then subscribes to the history
 * channel. After that, document and playback events reach onEventMainThread, and each one rebuilds
 * the page through loadHistory. loadHistory either shows the list under a count title or switches
 * to the empty error view. onDestroy ends the subscription made in setupContent.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentSwitchedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayErrorEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayStartEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.history.DocumentHistory;
import com.iflytek.readassistant.biz.broadcast.ui.history.ReadHistoryContentAdapter;
import com.iflytek.readassistant.biz.data.model.DocumentInfo;
import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 最近播报历史页
 */
public final class ReadHistoryPage extends BaseLazyFragment
{

    /**
     * Title text that loadHistory rewrites on each reload with the current number of history
     * entries.
     */
    TextView historyTitle;
    private CommonListView historyListView;
    private ErrorView errorView;
    private View clearButton;
    private ReadHistoryContentAdapter adapter;


    /**
     * 初始化视图
     * @param contentView 整体视图
     */
    @Override
    public final void setupContent(View contentView)
    {
        clearButton = contentView.findViewById(R.id.btn_clear_recent);
        historyTitle = (TextView) contentView.findViewById(R.id.history_title);
        // The click listener gets this page, so whatever clearing it does can reach the page's
        // views.
        clearButton.setOnClickListener(new ClearClickListener(this));

        historyListView = (CommonListView) contentView
                .findViewById(R.id.read_history_list_view);
        errorView = (ErrorView) contentView
                .findViewById(R.id.sread_history_list_error_view);

        // Pull-to-refresh and load-more are on, but automatic loading is off, so the list does not
        // page in more items by itself.
        historyListView.setPullToRefreshEnabled(true);
        historyListView.setLoadMoreEnabled(true);
        historyListView.setAutoLoadEnabled(false);

        adapter = new ReadHistoryContentAdapter(getContext());
        historyListView.setAdapter(adapter);

        // The first fill happens before registering. All views and the adapter must already be
        // assigned, because loadHistory and every event handler use them.
        loadHistory();
        EventBusHelper.register(this, EventBusChannel.HISTORY_CHANNEL);
        // 绑定,让换肤生效
        SkinHelper.with(contentView).apply(true);
    }

    /**
     * 加载播放历史
     */
    private void loadHistory()
    {
        // The full history list is read again on every call. The title counts null as 0, so three
        // entries give "我的历史: 3篇". A null list and an empty list both go to showEmpty.
        List<DocumentInfo> historyDocumentList = DocumentHistory.getInstance()
                .getHistoryList();
        historyTitle.setText("我的历史: "
                + (null == historyDocumentList ? 0 : historyDocumentList.size()) + "篇");
        if (null != historyDocumentList && !historyDocumentList.isEmpty()) {
            // The adapter gets the whole list again each time, and notifyDataSetChanged makes the
            // list view redraw with it.
            adapter.setData(historyDocumentList);
            adapter.notifyDataSetChanged();
            historyListView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        } else {
            Logger.d("ReadHistoryActivity", "initData() | historyDocumentList is null");
            // 数据为空，显示空界面
            showEmpty();
        }
    }

    /**
     * 显示空界面
     */
    final void showEmpty()
    {
        // The list is hidden and the error view is shown with fixed text. A null listener is
        // passed, so the refresh option has no click action.
        historyListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText("暂无最近播报记录");
        errorView.showErrorWithRefresh((View.OnClickListener) null);
    }

    /**
     * Event handler.
     * 
     * @param event Route event.
     */
    public final void onEventMainThread(RouteEvent event)
    {
        // Each of the five document and playback event types triggers a full reload. Any other
        // RouteEvent is only logged.
        Logger.d("ReadHistoryActivity", "onEventMainThread()| event= " + event);
        if (event instanceof DocumentChangedEvent) {
            loadHistory();
        } else if (event instanceof PlayStartEvent) {
            loadHistory();
        } else if (event instanceof DocumentSwitchedEvent) {
            loadHistory();
        } else if (event instanceof PlayPauseEvent) {
            loadHistory();
        } else if (event instanceof PlayErrorEvent) {
            loadHistory();
        }
    }

    @Override
    public final void onDestroy()
    {
        // Pairs with the register call in setupContent, so a destroyed page stops receiving
        // history events.
        super.onDestroy();
        // 解除事件订阅
        EventBusHelper.unregister(this, EventBusChannel.HISTORY_CHANNEL);
    }

    /**
     * 页面布局
     * @return 布局资源 id
     */
    @Override
    public final int getContentLayoutId()
    {
        // This layout must hold every id that setupContent looks up. A missing id would make those
        // lookups return null.
        return R.layout.ra_activity_read_history;
    }

}
