/*
 * Singleton front for the favorite document list: items and document sets (categories) kept by one
 * DocumentStorageImpl. Most mutating methods follow one pattern: write to storage, post a
 * ClearDbEvent on the DOCUMENT_LIST channel through notifyChanged(false), queue a SyncHelper
 * event, and report to ListenFavoriteModel and the statistics helpers. The store* methods and
 * writes through getStorage() skip the refresh and the sync, so callers that need them must do
 * that themselves. List getters pass storage results through, and some are sorted in place with
 * ListItemHelper.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.share;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.ListenFavoriteModel;
import com.iflytek.readassistant.biz.listenfavorite.model.share.api.DocumentListService;
import com.iflytek.readassistant.biz.listenfavorite.model.share.api.DocumentStorage;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.share.impl.DocumentStorageImpl;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentCategoryManager;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeArticleTracker;
import com.iflytek.readassistant.dependency.base.utils.ContentTypeUtil;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripArticleReporter;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DocumentListController implements DocumentListService {

    private static DocumentListController instance;
    private DocumentStorage storage;

    private DocumentListController() {
        storage = new DocumentStorageImpl();
    }

    /**
     * The instance is built lazily on the first call, and every caller shares the one storage
     * created in the constructor.
     */
    public static final DocumentListController getInstance() {
        if (instance == null) {
            synchronized (DocumentListController.class) {
                if (instance == null) {
                    instance = new DocumentListController();
                }
            }
        }
        return instance;
    }

    /**
     * 加载本地数据
     */
    public final void reload() {
        // Loading results go to a ReloadCallback that holds this controller.
        storage.load(new ReloadCallback(this));
    }

    public final boolean hasItems() {
        return storage.hasItems();
    }

    // ----------------------------  功能处理接口 ----------------------------
    @Override
    public final void insertItem(DocumentItem item) {

        // Null items, and items whose id is already stored, are ignored with no report, storage
        // write, event or sync.
        if (item == null) {
            Logger.debug(DocumentListController.class.getSimpleName(), "insertItem()| param is illegal");
            return;
        }

        if (getItem(item.getId()) != null) {
            Logger.debug(DocumentListController.class.getSimpleName(), "insertItem()| exist item, not insert");
            return;
        }
        // 统计
        DripArticleReporter.reportArticle("FT11003", ArticleConverter.toArticleInfo(item.getArticle()), item.getSourceType() );
        // Both statistics reports and the ListenFavoriteModel notice run before the item is
        // written to storage.
        reportItemEvent("favorite", item);

        ListenFavoriteModel.getInstance().onItemChanged(item.getId());

        // 存入数据库
        storage.insertItem(item);

        // 自动在文档集中
        String category = DocumentCategoryManager.getInstance().getCategory();
        // The two literals are excluded; any other current category is taken as a set id, and the
        // new item is added to that set. The add sync that follows carries the item's own update
        // time.
        if (!"category_none".equals(category) &&
                !"category_all".equals(category)) {
            storage.addItemToCategoryById(item.getId(), category);
        }

        // 刷新
        notifyChanged(false);

        // 同步处理
        SyncHelper.handleEvent(SyncHelper.createAddArticleItem(item.getId(), item.getUpdateTime()));

        // 推荐统计
        RecommendStatisticsHelper.getInstance().recordAddToListEvent(true,item);
    }

    public final void removeItem(DocumentItem item) {

        // Statistics are recorded before the item is deleted.
        RecommendStatisticsHelper.getInstance().recordAddToListEvent(false,item);

        storage.deleteItem(item);
        notifyChanged(false);
        // 同步处理
        String cloudDocId = item.getCloudDocId();
        // Only items with a cloud doc id produce a delete sync event; the rest are removed locally
        // only.
        if (!TextUtils.isEmpty(cloudDocId)) {
            SyncHelper.handleEvent(SyncHelper.createDeleteArticlesItem(cloudDocId));
        }

        reportItemEvent("cancelfavorite", item);
        ListenFavoriteModel.getInstance().onItemRemoved(item.getId());
    }

    /**
     * The item is read before deletion because its cloud doc id and its reports are needed
     * afterwards. Unlike removeItem(), this method records no RecommendStatisticsHelper event.
     */
    public final void removeItemById(final String id) {
        DocumentItem item = storage.getItem(id);
        storage.deleteItemById(id);
        notifyChanged(false);
        // 同步处理
        String cloudDocId = item.getCloudDocId();
        if (!TextUtils.isEmpty(cloudDocId)) {
            SyncHelper.handleEvent(SyncHelper.createDeleteArticlesItem(cloudDocId));
        }
        reportItemEvent("cancelfavorite", item);
        ListenFavoriteModel.getInstance().onItemRemoved(item.getId());
    }

    @Override
    public final void removeItems(List<DocumentItem> items) {

        List<String> itemIds = new ArrayList<>();
        List<String> cloudDocIdList = new ArrayList<>();

        RecommendStatisticsHelper recommendStatisticsHelper = RecommendStatisticsHelper.getInstance();

        for (DocumentItem item : items) {

            // Null or id-less items are left out of ids, cloud ids and statistics, yet the full
            // list still goes to storage.deleteItems() and reportItemsEvent(). Example: [A with
            // cloud id "c1", B without one, null] gives ids [A, B] and cloud ids ["c1"].
            if (item == null || StringUtils.isEmpty(item.getId())) {
                continue;
            }
            itemIds.add(item.getId());
            String cloudDocId = item.getCloudDocId();
            if (!TextUtils.isEmpty(cloudDocId)) {
                cloudDocIdList.add(cloudDocId);
            }

            recommendStatisticsHelper.recordAddToListEvent(false,item);
        }


        // The model hears of the removal before storage deletes the items.
        ListenFavoriteModel.getInstance().onItemsRemoved(itemIds);

        storage.deleteItems(items);

        // After the refresh, one sync event covers all collected cloud ids and is queued even when
        // none were found.
        notifyChanged(false);

        // 同步处理
        SyncHelper.handleEvent(SyncHelper.createDeleteArticlesItem(
                cloudDocIdList.toArray(new String[0])));

        // 统计
        reportItemsEvent("cancelfavorite", items);
    }

    @Override
    public final void updateItem(DocumentItem item) {
        // Refreshes but queues no sync event.
        storeItem(item);
        notifyChanged(false);
    }

    /**
     * Writes only: no refresh event and no sync.
     */
    public final void storeItem(DocumentItem item) {
        storage.updateItem(item);
    }

    public final List<DocumentItem> getFavoriteItems() {
        List<DocumentItem> list = storage.getItems();
        // Sorting happens in place, so the returned list is the same object storage returned.
        ListItemHelper.sortFavorites(list);
        return list;
    }

    @Override
    public final DocumentItem getItem(String id) {
        return storage.getItem(id);
    }

    public final void insertCategory(DocumentSet set) {

        // A set whose id is already stored is skipped entirely.
        if (storage.getCategoryById(set.getId()) != null) {
            Logger.debug(DocumentListController.class.getSimpleName(), "insertCategory()| exist set, not insert");
            return;
        }

        // Only negative times are replaced: -1 becomes the current time, while 0 is kept.
        if (set.getCreateTime() <  0) {
            set.setCreateTime(System.currentTimeMillis());
        }
        // The add sync below carries the create time as settled above.
        storage.insertCategory(set);
        notifyChanged(false);
        // 同步处理
        SyncHelper.handleEvent(SyncHelper.createAddCategoryItem(set.getId(), set.getCreateTime()));

        //创建集合刷推荐
        RecommendStatisticsHelper recommendStatisticsHelper = RecommendStatisticsHelper.getInstance();
        recommendStatisticsHelper.recordDocumentCategoryCreateEvent(set);
    }

    @Override
    public final void insertCategories(List<DocumentSet> sets) {

        // No duplicate check and no sync event, unlike insertCategory().
        storage.insertCategories(sets);
        notifyChanged(false);

        //创建集合刷推荐
        for (DocumentSet set : sets) {
            RecommendStatisticsHelper.getInstance().recordDocumentCategoryCreateWithItemsEvent(set,null);
        }
    }

    public final void updateCategory(final DocumentSet set) {
        storeCategory(set);
        // 刷新
        notifyChanged(false);
        // The modify sync uses the current time, not any time stored in the set.
        SyncHelper.handleEvent(SyncHelper.createModifyCategoryItem(set.getId(), System.currentTimeMillis()));
    }

    public final void storeCategory(DocumentSet set) {
        // Writes only, like storeItem().
        storage.updateCategory(set);
    }

    public final List<DocumentSet> getAllCategories() {
        List<DocumentSet> list = storage.getAllCategories();
        ListItemHelper.sortCategories(list);
        return list;
    }

    public final DocumentSet getCategory(String id) {
        // getCategory() and findCategory() use different storage queries, queryCategory() and
        // getCategoryById().
        return storage.queryCategory(id);
    }

    @Override
    public final DocumentSet findCategory(String categoryId) {
        return storage.getCategoryById(categoryId);
    }

    /**
     * 无论category是不是null，都起到归类的作用
     * 如果category为null，表示需要将内容从对应集合中移除
     */
    public final void addItemsToCategory(List<DocumentItem> items, DocumentSet set) {

        if (CollectionUtils.isEmpty(items)) {
            Logger.debug(DocumentListController.class.getSimpleName(), "addToCategory()| param is illegal");
            return;
        }

        // A null set clears every category of each item, and the sync event then names a null set
        // id. Items with an empty id are only logged, but ListenFavoriteModel still hears about
        // them.
        if (set == null) {
            // 删除item对应的categoryId
            for (DocumentItem item : items) {
                String itemId = item.getId();
                if (StringUtils.isEmpty(itemId)) {
                    Logger.debug(DocumentListController.class.getSimpleName(), "clearAllCategory()| param is empty");
                } else {
                    storage.clearCategoriesOfItem(itemId);
                }

                ListenFavoriteModel.getInstance().onItemChanged(item.getId());
            }

        } else {
    		for (DocumentItem item : items) {
    			// Here the model is told before storage adds the items to the set.
    			ListenFavoriteModel.getInstance().onItemChanged(item.getId());
    		}
    		storage.addItemsToCategory(items, set);
        }

        // 刷新
        notifyChanged(false);
        
        // 准备同步数据
        SyncHelper.handleEvent(SyncHelper.createModifyArticlesCategoryItem(set != null ? set.getId() : null, items));
    }

    public final void addCategory(String itemId, DocumentSet set) {

        if (StringUtils.isEmpty(itemId) || set == null) {
            Logger.debug(DocumentListController.class.getSimpleName(), "addCategory()| param is null");
            return;
        }
        // The item must already be stored; its stored copy, not the caller's object, goes into the
        // sync event.
        DocumentItem dbItem =  getItem(itemId);
        if(dbItem == null) {
        	Logger.debug(DocumentListController.class.getSimpleName(), "addCategory()| item is null");
        	return;
        }
        storage.addItemToCategory(itemId, set);
        // 刷新
        notifyChanged(false);
        
        // 准备同步数据
        List<DocumentItem> items = new ArrayList<>();
        items.add(dbItem);
        SyncHelper.handleEvent(SyncHelper.createModifyArticlesCategoryItem(set.getId(), items));
    }

    public final void setItemCategory(String itemId, DocumentSet set) {
        if (StringUtils.isEmpty(itemId) || set == null) {
            return;
        }
        // Unlike addCategory(), storage is written without checking that the item exists; the sync
        // event is queued only if the item is found afterwards.
        storage.setItemCategory(itemId, set);
        // 刷新
        notifyChanged(false);
        
        DocumentItem dbItem = storage.getItem(itemId);
        if(dbItem != null) {
        	List<DocumentItem> items = new ArrayList<>();
        	items.add(dbItem);
            // 准备同步数据
            SyncHelper.handleEvent(SyncHelper.createModifyArticlesCategoryItem(set.getId(), items));
        }
    }

    /**
     * 删除集合及关联关系
     */
    @Override
    public final void deleteItemListAndCategory(List<DocumentSet> sets) {
        if (CollectionUtils.isEmpty(sets)) {
            Logger.debug(DocumentListController.class.getSimpleName(), "deleteItemListAndCategory()| param is empty");
            return;
        }

        //删除集合刷推荐
        RecommendStatisticsHelper recommendStatisticsHelper = RecommendStatisticsHelper.getInstance();
        for(DocumentSet set : sets) {
            if(set != null) {
                // Each set's items are read before the set is deleted, so the statistics event
                // gets its members. Null sets are skipped. No sync event is queued here;
                // removeSets() adds the delete sync.
                recommendStatisticsHelper.recordDocumentCategoryCreateWithItemsEvent(set , getItemsByCategory(set.getId()));
                storage.deleteCategory(set.getId());
            }

        }
        notifyChanged(false);
    }

    @Override
    public final List<DocumentSet> getCategoriesOfItem(String itemId) {
        // Sorted in place, like getAllCategories().
        List<DocumentSet> list = storage.getCategoriesOfItem(itemId);
        ListItemHelper.sortCategories(list);
        return list;
    }

    /**
     * 获得文档集内容
     */
    public final List<DocumentItem> getItemsOfCategory(DocumentSet set) {
        return storage.getItemsOfCategory(set);
    }

    public final List<DocumentItem> getItemsByCategory(String categoryId) {
        return storage.getItemsByCategoryId(categoryId);
    }

    /**
     * 获得所有的文档列表（无分类和分类）
     */
    public final List<DocumentItem> getAllItemsLocal() {
        return storage.getAllItems();
    }

    /**
     * 修改已经收藏的Item
     */
    @Override
    public final void modifyItem(DocumentItem oldItem, DocumentItem newItem) {

        if (oldItem == null || newItem == null) {
            return;
        }

        // Only a change of id is processed; a new item with the same id returns without any write.
        if (StringUtils.isEqual(oldItem.getId(), newItem.getId())) {
            Logger.debug(DocumentListController.class.getSimpleName(), "modifyItem()| has no change, return");
            return;
        }

        // 获取modify前的category
        List<DocumentSet> categories = storage.getCategoriesOfItem(oldItem.getId());

        // The categories were read just above, before the old item is deleted and cleared, so they
        // can be restored on the new id.
        storage.deleteItem(oldItem);

        // 删除categoryId
        storage.clearCategoriesOfItem(oldItem.getId());

        // The new item inherits the old create time and cloud doc id, loses its extra, and gets
        // the current time as its update time.
        newItem.setCreateTime(oldItem.getCreateTime());
        // 使用先前的CloudDocId
        newItem.setCloudDocId(oldItem.getCloudDocId());
        newItem.setExtra(null);

        // 设置最新的增加时间
        newItem.setUpdateTime(System.currentTimeMillis());

        // 将Item的Add时间修改为最新
        storage.insertItem(newItem);

        // 恢复原先的分组
        storage.addItemToCategories(newItem.getId(), categories);

        // 刷新
        notifyChanged(false);

        // An inherited cloud doc id makes this a content-modify sync; without one, the new item is
        // synced as an add. Example: old "a" in sets S1 and S2 with cloud id "c9" becomes "b" in
        // S1 and S2, synced as a modify of "b".
        if(!TextUtils.isEmpty(newItem.getCloudDocId())){
            SyncHelper.handleEvent(SyncHelper.createModifyArticleContentItem(newItem.getId(), newItem.getUpdateTime()));
        }else{
            SyncHelper.handleEvent(SyncHelper.createAddArticleItem(newItem.getId(), newItem.getUpdateTime()));
        }
    }

    /**
     * Writes through the returned storage post no refresh and queue no sync.
     */
    public final DocumentStorage getStorage() {
        return storage;
    }

    /**
     * 不属于任何听单的文档
     */
    public final List<DocumentItem> getUncategorizedFavorites() {
        return storage.getUncategorizedItems();
    }

    /**
     * 把文档移出听单
     */
    public final void removeFromDocumentSet(String itemId, DocumentSet set) {
        if (StringUtils.isEmpty(itemId) || set == null) {
            return;
        }
        // Here the model is notified after the storage removal.
        storage.removeItemFromCategory(itemId, set.getId());
        ListenFavoriteModel.getInstance().onItemChanged(itemId);
        notifyChanged(false);
        DocumentItem dbItem = storage.getItem(itemId);
        if (dbItem != null) {
            List<DocumentItem> items = new ArrayList<>();
            items.add(dbItem);
            // The sync event uses the category id that the stored item reports after the removal,
            // not the removed set's id.
            SyncHelper.handleEvent(SyncHelper.createModifyArticlesCategoryItem(dbItem.getCategoryId(), items));
        }
    }

    /**
     * 删除听单（听单中的文档保留），并同步删除
     */
    public final void removeSets(List<DocumentSet> sets) {
        // deleteItemListAndCategory() already returns on an empty list; the check after it also
        // skips the sync loop.
        deleteItemListAndCategory(sets);
        if (CollectionUtils.isEmpty(sets)) {
            return;
        }
        List<SyncEventItem> events = new ArrayList<>();
        for (DocumentSet set : sets) {
            // Each non-null set gets its own delete event, and all of them are queued in one
            // handleEvents() call.
            SyncEventItem event = set == null ? null : SyncHelper.createDeleteCategoriesItem(set.getId());
            if (event != null) {
                events.add(event);
            }
        }
        SyncHelper.handleEvents(events);
    }

    /**
     * 更新听单（如改名），并同步修改
     */
    public final void updateSets(List<DocumentSet> sets) {
        if (CollectionUtils.isEmpty(sets)) {
            return;
        }
        for (DocumentSet set : sets) {
            if (set != null) {
                // Each set triggers its own refresh and modify sync through updateCategory().
                updateCategory(set);
            }
        }
    }

    // ---------------------------    私有   ----------------------------

    /**
     * 刷新收藏界面
     */
    private static void notifyChanged(boolean flag) {
        // Every call in this class passes false for needRefresh.
        ClearDbEvent event = new ClearDbEvent();
        event.setNeedRefresh(flag);
        EventBusHelper.getBus(EventBusChannel.DOCUMENT_LIST).post(event);
    }

    /**
     * Article types send id and source, falling back to the URL when the source is empty;
     * url_parse sends only the source; any other type sends the type name with a null id and
     * source. Null items, or articles that fail to convert, are not tracked.
     */
    private static void reportItemEvent(String event, DocumentItem item) {

        if (item == null) {
            return;
        }

        ArticleInfo articleInfo = ArticleConverter.toArticleInfo(item.getArticle());

        if (articleInfo == null) {
            return;
        }

        ArticleSourceType uiType = item.getSourceType();
        String articleId = null;
        String type = ContentTypeUtil.getTypeName(uiType);
        String source = null;

        if (ContentTypeUtil.isArticleType(uiType)) {
            // 普通文章
            articleId = articleInfo.getArticleId();
            source = articleInfo.getSource();
            if (TextUtils.isEmpty(source)) {
                source = articleInfo.getUrl();
            }
        } else if (uiType == ArticleSourceType.url_parse) {
            // 智能订阅
            articleId = null;
            source = articleInfo.getSource();
        }

        SubscribeArticleTracker.getInstance().trackEvent(event, articleId, type, source);
    }

    private static void reportItemsEvent(String event, List<DocumentItem> items) {

        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        // Uses the same mapping as reportItemEvent(), one map per item with keys articleId, type
        // and source, sent in a single trackEvents() call; null items and failed conversions are
        // skipped.
        List<HashMap<String, String>> rcm = new ArrayList<>();

        for (DocumentItem item : items) {

            if (item == null) {
                continue;
            }

            ArticleInfo articleInfo = ArticleConverter.toArticleInfo(item.getArticle());

            if (articleInfo == null) {
                continue;
            }

            ArticleSourceType uiType = item.getSourceType();
            String articleId = null;
            String type = ContentTypeUtil.getTypeName(uiType);
            String source = null;

            if (ContentTypeUtil.isArticleType(uiType)) {
                // 普通文章
                articleId = articleInfo.getArticleId();
                source = articleInfo.getSource();
                if (TextUtils.isEmpty(source)) {
                    source = articleInfo.getUrl();
                }
            } else if (uiType == ArticleSourceType.url_parse) {
                // 智能订阅
                articleId = null;
                source = articleInfo.getSource();
            }

            HashMap<String, String> elem = new HashMap<>();
            elem.put("articleId", articleId);
            elem.put("type", type);
            elem.put("source", source);

            rcm.add(elem);
        }

        SubscribeArticleTracker.getInstance().trackEvents(event, rcm);
    }
}
