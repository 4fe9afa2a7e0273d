/*
 * Handles clicks for one history row and is created by the adapter's getView with that row's
 * position. Clicks are routed by view id: the play button goes to the adapter's static play
 * handler and then redraws the row's play state; the add-to-list button opens a session dialog;
 * any other id counts as a click on the whole row. Only clicks whose anchor is a
 * ReadHistoryItemView are handled.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.view.View;

import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.data.model.DocumentInfo;
import com.iflytek.readassistant.biz.session.user.SessionDialogs;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.ui.listener.OnComponentClickListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 播报历史记录列表页面item和item中的按钮点击监听器
 */

final class ReadHistoryClickListener implements OnComponentClickListener {

    final ReadHistoryContentAdapter adapter;
    /**
     * The row index at bind time. It serves as the start index into the adapter's readable list
     * for both playback and the detail page.
     */
    private int position;

    // 构造函数
    public ReadHistoryClickListener(ReadHistoryContentAdapter historyAdapter, int itemPosition) {
        adapter = historyAdapter;
        this.position = itemPosition;
    }

    @Override
    public final void onComponentClicked(View anchor, int viewId,
                                         Object data, Object extra) {
        // The data is expected to be a DocumentInfo. The cast runs before the anchor check.
        final DocumentInfo historyDocumentInfo = (DocumentInfo) data;
        // Clicks from any other view type are logged and ignored, so nothing below runs.
        if (!(anchor instanceof ReadHistoryItemView)) {
            Logger.warn("ReadHistoryContentAdapter", "onComponentClicked()"
                    + "| not history view, do nothing");
            return;
        }
        final ReadHistoryItemView listItemView = (ReadHistoryItemView) anchor;
        switch (viewId) {
            case R.id.btn_play: {
                // 点击播放按钮
                DataStatisticsHelper.recordOpEvent("FT01075");
                // The state is read after handlePlayClick, so the button shows the state that
                // results from this click.
                ReadHistoryContentAdapter.handlePlayClick(adapter, this.position, historyDocumentInfo);

                // 刷新Item的UI
                int state = ReadHistoryContentAdapter.getPlayState(historyDocumentInfo);
                // Progress is refreshed before showPlayState, which rewrites the progress text
                // from the document.
                ReadProgressManager.getInstance().refreshProgress(historyDocumentInfo.getId());
                // 根据播放状态，显示不同的播放按钮
                listItemView.showPlayState(state);
                break;
            }
            case R.id.btn_add_to_list:
                // 点击添加到列表按钮
                DataStatisticsHelper.recordOpEvent("FT01076");
                // The dialog callback receives this listener, the clicked document and the row
                // view.
                SessionDialogs.show(
                        new AddToListDialogCallback(this, historyDocumentInfo, listItemView));
                break;
            // Any id other than the two buttons, including the row itself, opens the detail page.
            default:
                // 点击Item
                ReadHistoryContentAdapter.handleItemClick(adapter, historyDocumentInfo, this.position);
                break;
        }
    }
}
