/*
 * Presents the favorites of the current category. attachView stores the view and subscribes to the
 * DOCUMENT_LIST bus. loadDocuments reads the category from DocumentCategoryManager and its items
 * from ListItemHelper. Events for a cleared database, a changed category or changed items each
 * trigger a fresh load. release must be called to unsubscribe and drop the view; after it, loads
 * do nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.presenter;

import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.CategoryChangedEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentCategoryManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.ItemsChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 听单列表：读取当前听单的文章交给视图；听单数据或当前听单变化时重新读取
 */
public final class DocumentListPresenter {
    private static final String TAG = "DocumentListPresenter";

    /**
     * Null before attachView and after release. loadDocuments checks it so that a late event does
     * nothing.
     */
    private DocumentListView view;

    public void attachView(DocumentListView view) {
        this.view = view;
        EventBusHelper.register(this, EventBusChannel.DOCUMENT_LIST);
    }

    /**
     * 读取当前听单的文章
     */
    public void loadDocuments() {
        if (view == null) {
            return;
        }
        String category = DocumentCategoryManager.getInstance().getCategory();
        List<DocumentItem> documents = ListItemHelper.getFavoritesByCategory(category);
        Logger.d(TAG, "loadDocuments() category = " + category + ", count = "
                + (documents == null ? 0 : documents.size()));
        // A null result and an empty result both show the empty state.
        if (CollectionUtils.isEmpty(documents)) {
            view.showEmptyState();
        } else {
            view.showDocuments(category, documents);
        }
        // onLoadFinished runs after either branch, so the view always learns that the load ended.
        view.onLoadFinished();
    }

    /**
     * Any other RouteEvent on the channel is ignored.
     */
    public void onEventMainThread(RouteEvent event) {
        if (event instanceof ClearDbEvent || event instanceof CategoryChangedEvent
                || event instanceof ItemsChangedEvent) {
            loadDocuments();
        }
    }

    /**
     * 不再接收事件，释放视图
     */
    public void release() {
        EventBusHelper.unregister(this, EventBusChannel.DOCUMENT_LIST);
        view = null;
    }
}
