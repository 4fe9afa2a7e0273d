/*
 * Keeps the shelf grid in step with NovelListController. The constructor subscribes to the NOVEL
 * and HOME channels. Each NovelUpdateEvent or HomeRefreshEvent rereads all items into the data
 * helper and switches between the empty and content states. Nothing is shown until both attachView
 * and setDataHelper have run, and destroy unsubscribes and drops both, after which refreshes do
 * nothing.
 */
package com.iflytek.readassistant.biz.novel.mall;

import android.content.Context;

import com.iflytek.readassistant.biz.home.HomeRefreshEvent;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.novel.controller.event.NovelItemsRemovedEvent;
import com.iflytek.readassistant.biz.novel.controller.event.NovelUpdateEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.data.ListDataHelper;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 书架：从NovelListController读出书架上的书，交给网格显示；书架变化（NOVEL频道）或首页刷新（HOME频道）时重读
 */
public class FileDocListPresenter {
    private static final String TAG = "FileDocListPresenter";

    private FileDocListView view;
    private ListDataHelper<Object, ContentSource> dataHelper;

    /**
     * @param context 页面的上下文；书架数据取自应用级的NovelListController，不需要它
     */
    public FileDocListPresenter(Context context) {
        EventBusHelper.register(this, EventBusChannel.NOVEL, EventBusChannel.HOME);
    }

    public void attachView(FileDocListView view) {
        this.view = view;
    }

    /**
     * 设置网格的数据助手，并显示当前的书架
     */
    public void setDataHelper(ListDataHelper<Object, ContentSource> dataHelper) {
        this.dataHelper = dataHelper;
        refresh();
    }

    /**
     * 从书架移除一本书
     */
    public void removeDocument(ContentSource document) {
        // The grid is not touched here; it changes only when a later NovelUpdateEvent triggers a
        // refresh.
        if (document == null) {
            return;
        }
        NovelListController.getInstance().removeItemById(document.getId());
    }

    public void destroy() {
        EventBusHelper.unregister(this, EventBusChannel.NOVEL, EventBusChannel.HOME);
        view = null;
        dataHelper = null;
    }

    /**
     * Delivered on the main thread by the event bus, since the refresh touches views.
     */
    public void onEventMainThread(NovelUpdateEvent event) {
        refresh();
    }

    public void onEventMainThread(NovelItemsRemovedEvent event) {
        // Only a nonzero count is announced; for example, two removed items give the notice 已移除2项.
        if (view != null && event.getRemovedItems().size() > 0) {
            view.onNotice("已移除" + event.getRemovedItems().size() + "项");
        }
    }

    public void onEventMainThread(HomeRefreshEvent event) {
        refresh();
    }

    private void refresh() {
        // Events arriving before setup are ignored. Because setDataHelper calls refresh,
        // attachView must come first for the initial display to happen.
        if (view == null || dataHelper == null) {
            return;
        }
        List<ContentSource> items = NovelListController.getInstance().getAllItems();
        Logger.d(TAG, "refresh()| count= " + (items == null ? 0 : items.size()));
        if (items == null || items.isEmpty()) {
            // A null or empty shelf clears the helper with null instead of an empty list.
            dataHelper.setData(null);
            view.showEmptyState();
        } else {
            dataHelper.setData(items);
            view.showContent();
        }
        // Called after either branch, so the view is told about every refresh, empty or not.
        view.onDataRefreshed();
    }
}
