/*
 * Lets the user select, delete and copy the documents of one category in a batch. onCreate reads
 * the category id and an optional document id from the intent, loads the category's documents,
 * snapshots the version of every local item, and preselects and scrolls to the requested document.
 * The selection map drives the title button, the button counts and what delete or copy act on;
 * clicks open a confirm dialog or a category chooser. A ClearDbEvent reloads the data and remaps
 * the selection, and onDestroy syncs a sort event for items whose version changed since the
 * snapshot.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSettings;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.ItemsChangedEvent;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleDetailContract;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListPresenter;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.event.log.EventLogHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏列表批量编辑页
 */
public class DocumentItemManagerActivity extends BaseActivity implements View.OnClickListener,ArticleDetailContract{
    /**
     * 单个分类
     */
    DocumentSet documentSet;
    @Override
    protected final boolean isSkinEnabled() {
        return true;
    }
    /**
     * ViewGroup
     */
    private PageTitleView titleView;                //标题部分
    private View actionPart;                        //底部操作按钮
    private RecyclerView recyclerView;
    private TextView deleteButton, copyButton;      //删除、复制按钮
    private ErrorView errorView;                    //错误view
    /**
     * 列表适配器
     */
    DocumentItemAdapter adapter;
    /**
     *原始的收藏列表
     */
    private List<DocumentItem> originalDocuments;
    /**
     * 收藏列表
     */
    List<DocumentItem> documents;
    /**
     * 选中的item map结构
     */
    HashMap<DocumentItem,Boolean> selectedItems = new HashMap<DocumentItem, Boolean>();
    /**
     * 需要选中并滚动到的文档id
     */
    private String documentItemId;
    /**
     * 选中项的id
     */
    List<Long> selectedIds = new ArrayList<Long>();
    /**
     * 文档条目的 presenter
     */
    DocumentItemPlayPresenter favoritePresenter;
    /**
     * Dragging goes through DocumentItemTouchCallback, which holds this activity; the helper is
     * attached to the list in onCreate.
     */
    ItemTouchHelper touchHelper = new ItemTouchHelper(new DocumentItemTouchCallback(this));
    /**
     * 原始的文档条目版本号表
     */
    private HashMap<String,Long> itemVersions = new HashMap<>();

    /**
     * 删除选中的文档并通知列表变化
     */
    static void deleteDocuments(DocumentItemManagerActivity activity, List<DocumentItem> list) {
        // An empty or null list does nothing: no removal, no event and no log.
        if (!CollectionUtils.isEmpty(list)) {
            DocumentListController.getInstance().removeItems(list);
            // Posting on the DOCUMENT_LIST channel tells every registered page that the list
            // changed.
            EventBusHelper.getBus(EventBusChannel.DOCUMENT_LIST).post(new ItemsChangedEvent());
            // When the deleted count equals the adapter's item count, both the delete-all and the
            // plain delete events are logged; otherwise only the plain one is. For example,
            // deleting 5 of 5 rows logs both.
            if (list.size() == activity.adapter.getItemCount()) {
                EventLogHelper.log("batchDelete_delete_all");
            }
            EventLogHelper.log("batchDelete_delete");
        }
    }

    @Override
    protected void onCreate(final Bundle m) {
        super.onCreate(m);
        setContentView(R.layout.ra_activity_document_item_manager);
        boolean interrupt = false;
        Intent intent = getIntent();
        // A missing intent, or an id that does not resolve to a stored category, stops the page
        // before any view is set up.
        if (intent == null){
            interrupt = true;
        }
        else {
            final String categoryId = intent.getStringExtra("EXTRA_DOCUMENT_SET_ID");
            documentItemId = intent.getStringExtra("EXTRA_DOCUMENT_ITEM_ID");
            // 从数据库读取这个分类
            documentSet = ListItemHelper.getCategory(categoryId);
            if (documentSet == null) {
                interrupt = true;
            }
        }
        // Finishing here returns before the adapter, the presenters and the event bus registration
        // exist, so later callbacks must allow for these being null.
        if (interrupt) {
            showToast("参数错误");
            finish();
            return;
        }
        titleView = findViewById(R.id.page_title_view);
        final int padding = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        titleView.setLeftIconPadding(padding, padding)
                .setTitleSize(17)
                .setTitle("批量管理")
                .setRightTextVisible(true)
                .setRightTextColor(R.color.ra_color_main)
                .setRightTextSize(17)
                .setRightTextClickListener(new TitleBarClickListener(this));
        recyclerView = findViewById(R.id.ra_document_item_delete_list_view);
        adapter = new DocumentItemAdapter(this, (byte) 0);
        recyclerView.setAdapter(adapter);
        actionPart = findViewById(R.id.layout_action_part);
        deleteButton = findViewById(R.id.ra_document_item_delete_btn);
        copyButton = findViewById(R.id.ra_document_item_copy_btn);
        errorView = findViewById(R.id.ra_document_item_delete_error_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 垂直列表
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
        SkinHelper.with(recyclerView)
                // 添加分隔
                .setAttr("linearItemDecoration", R.color.ra_color_divider_light)
                .apply(false);
        // 删除、复制按钮监听
        deleteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        // 读取收藏列表
        documents = ListItemHelper.getFavoritesByCategory(documentSet.getId());
        // A null result is replaced by an empty list, so later size() calls and loops never see
        // null.
        if (documents == null) {
            documents = new ArrayList<DocumentItem>();
        }
        // The copy is taken before any reversal, so it keeps the order read from storage and
        // serves as the before-list for the sort statistics in onDestroy.
        originalDocuments = new ArrayList<>(documents);
        // 刷新逻辑
        if (CollectionUtils.isEmpty(documents)) {
            recyclerView.setVisibility(View.GONE);
            actionPart.setVisibility(View.GONE);
            // An empty category hides the list and action buttons and shows the default error text
            // with no refresh action.
            errorView.setDefaultErrorText().showErrorWithRefresh((View.OnClickListener) null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            actionPart.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            // When document sort is enabled, the list is shown in the reverse of the stored order.
            if (DocumentSortSettings.isDocumentSortEnabled()) {
                Collections.reverse(documents);
            }
        }
        // 滚动到文档item并选中
        scrollToDocumentItem();
        // This runs after the preselection, so the title and button counts already include the
        // preselected document.
        updateButtons();
        // 一次性记录文章列表版本号
        List<DocumentItem> docItems = DocumentListController.getInstance().getAllItemsLocal();
        if (!CollectionUtils.isEmpty(docItems)) {
            for (DocumentItem item : docItems) {
                if (item != null) {
                    itemVersions.put(item.getId(), item.getVersion());
                }
            }
        }
        // Presenters are created last; articlePresenter gets this activity as its view through the
        // ArticleDetailContract callbacks below.
        articlePresenter = new ArticleListPresenter();
        articlePresenter.attachView(this);
        favoritePresenter = new DocumentItemPlayPresenter();
        // Registering makes onEventMainThread receive ClearDbEvent on the DOCUMENT_LIST channel;
        // onDestroy undoes it.
        EventBusHelper.register(this,EventBusChannel.DOCUMENT_LIST);
    }

    /**
     * Rebinds every row, then refreshes the title and button texts from the current selection.
     */
    final void refreshList() {
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    final boolean canSelectAll() {
        // True when the list is empty or not every document is selected. For example, with 10
        // documents and 10 selected it returns false, and the title offers cancel-all.
        return CollectionUtils.isEmpty(documents) || selectedItems.size() != documents.size();
    }

    final void updateButtons() {
        // The select-all text is hidden for an empty list; otherwise it toggles between select all
        // and cancel all.
        if (CollectionUtils.isEmpty(documents)) {
            titleView.setRightTextVisible(false);
        } else {
            titleView.setRightTextVisible(true);
            if (canSelectAll()) {
                titleView.setRightText("全选");
            } else {
                titleView.setRightText("取消全选");
            }
        }
        // Both button labels are formatted with the number of keys in selectedItems; with 3
        // selected, each string is filled with 3.
        String text = String.format(getResources().getString(R.string.string_btn_delete_docs),selectedItems.size());
        deleteButton.setText(text);
        text = String.format(getResources().getString(R.string.string_btn_copy_docs),selectedItems.size());
        copyButton.setText(text);
    }
    /**
     * 滚动到传入id对应的文档Item并选中
     */
    private void scrollToDocumentItem() {
        // With no id or no match, the selection stays empty. The loop runs over the already
        // reversed list, so index i is the displayed position.
        if (!StringUtils.isEmpty(documentItemId)) {
            for (int i = 0; i < documents.size(); i++) {
                DocumentItem item = documents.get(i);
                if (item != null) {
                    String itemId = item.getId();
                    if (!StringUtils.isEmpty(itemId) && itemId.equals(documentItemId)) {
                        // 选中
                        selectedItems.put(item, true);
                        // 滚动到这一项
                        recyclerView.scrollToPosition(i);
                        // Only the first document with a matching id is selected.
                        break;
                    }
                }
            }
        }
    }
    /**
     * 收藏文档点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ra_document_item_delete_btn:{
                DataStatisticsHelper.recordOpEvent("FT01052");
                // Delete takes every key in selectedItems, whatever its Boolean value, in the
                // map's iteration order.
                final List<DocumentItem> deleteList = Arrays.asList(selectedItems.keySet()
                        .toArray(new DocumentItem[0]));
                if (CollectionUtils.isEmpty(deleteList)) {
                    showToast("请选择至少一篇文档");
                    return;
                }
                // Nothing is removed until the user confirms; DeleteConfirmCallback holds this
                // activity and the list.
                new AlertDialogBuilder().setMessage("确定删除所选的内容吗？").setNegativeText("取消").setPositiveText("确定").build()
                        .setListener(new DeleteConfirmCallback(this, deleteList)).show(this);
            }break;
            case R.id.ra_document_item_copy_btn:{
                DataStatisticsHelper.recordOpEvent("FT01051");
                // Copy checks the document list first, then keeps only the documents mapped to
                // true, in displayed order.
                if (CollectionUtils.isEmpty(documents)) {
                    showToast("列表为空");
                    return;
                }
                final ArrayList<DocumentItem> copyList = new ArrayList<>();
                for (DocumentItem doc:documents) {
                    // A document missing from the map yields null, which counts as unselected.
                    Boolean isChecked = selectedItems.get(doc);
                    if (isChecked != null && isChecked) {
                        copyList.add(doc);
                    }
                }
                if (CollectionUtils.isEmpty(copyList)) {
                    showToast("请选择至少一篇文档");
                    return;
                }
                // The chooser gets a CategoryChooseHandler holding the copy list and the dialog
                // itself, so the handler has both when a category is chosen.
                final DocumentSetChooseDialog dialog = new DocumentSetChooseDialog(this, null);
                dialog.setChooseListener(new CategoryChooseHandler(this, copyList, dialog));
                dialog.show();
            }break;
            default:
                break;
        }
    }
    /**
     * 订阅文章接口
     */
    private ArticleListPresenter articlePresenter;
    /**
     * 清空数据库事件处理
     */
    public void onEventMainThread(final ClearDbEvent e) {
        // 重新读取分类信息
        final DocumentSet updated = ListItemHelper.getCategory(documentSet.getId());
        // If the category itself is gone after the clear, the page has nothing to show and closes.
        if (updated == null) {
            showToast("听单已删除，退出当前界面");
            finish();
            return;
        }
        final List<DocumentItem> newDocuments = ListItemHelper.getFavoritesByCategory(updated.getId());
        documentSet = updated;
        // A fresh list is built from the result, and the same reversal as in onCreate is applied
        // so positions match the display.
        documents = CollectionUtils.isEmpty(newDocuments) ? new ArrayList<DocumentItem>()
                : new ArrayList<DocumentItem>(newDocuments);
        if (!CollectionUtils.isEmpty(documents) && DocumentSortSettings.isDocumentSortEnabled()) {
            Collections.reverse(documents);
        }
        // The selection is rebuilt by id because the map is keyed by the old objects, and entries
        // whose id no longer exists are dropped. For example, if documents A and B were selected
        // and only A survives, the new map holds the reloaded A alone.
        HashMap<DocumentItem, Boolean> newSet = new HashMap<>();
        for (Map.Entry<DocumentItem, Boolean> entry : selectedItems.entrySet()) {
            DocumentItem oldDoc = entry.getKey();
            for (DocumentItem doc : documents) {
                if (StringUtils.isEqual(oldDoc.getId(), doc.getId())) {
                    newSet.put(doc, entry.getValue());
                    break;
                }
            }
        }
        selectedItems = newSet;
        refreshList();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this,EventBusChannel.DOCUMENT_LIST);
        // The sort sync is skipped when onCreate finished early (documentSet null) and for the
        // category with this fixed id.
        if (documentSet != null && !"1620F99D1181B863141EAC3B13FFC464".equals(documentSet.getId())) {
            // 版本号有变化的条目同步排序事件并记录
            List<DocumentItem> docsItems = DocumentListController.getInstance().getAllItemsLocal();
            if (!CollectionUtils.isEmpty(docsItems)) {
                List<DocumentItem> sortedList = new ArrayList<>();
                for (DocumentItem item : docsItems) {
                    if (item != null) {
                        // Items absent from the snapshot have no old version, so they are never
                        // treated as re-sorted.
                        Long oldVersion = itemVersions.get(item.getId());
                        if (oldVersion != null && oldVersion != item.getVersion()) {
                            sortedList.add(item);
                        }
                    }
                }
                if (!sortedList.isEmpty()) {
                    // All changed items go out in a single sort sync event, and the statistics
                    // compare the stored order with the order now in documents.
                    SyncHelper.handleEvent(new SyncEventItem[]{SyncHelper.createSortArticlesItem(sortedList)});
                    RecommendStatisticsHelper.getInstance().recordDocumentItemSortEvent(documentSet,
                            originalDocuments, documents);
                }
            }
        }
        // These null checks cover onCreate returning before the presenters were created.
        if (articlePresenter != null) {
            articlePresenter.detachView();
            articlePresenter = null;
        }
        if (favoritePresenter != null) {
            favoritePresenter.detachView();
        }
    }




    @Override
    public final void showError(String s) {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void refreshVisibleItems() {
        // Rebinds all rows when the presenter asks; adapter is null if onCreate returned early.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
