/*
 * Lets the user select and batch-delete categories. onCreate loads every category, wires the list,
 * the delete button and a title button that toggles select-all, and registers for ClearDbEvent.
 * The selection map feeds the title text, the delete count and the delete dialog. The static
 * helpers remove or update sets through DocumentListController and post an ItemsChangedEvent so
 * other pages refresh, and isFixedCategory marks the two built-in ids that the adapter shows
 * without a check box or rename icon.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.ItemsChangedEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.event.log.EventLogHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类批量编辑页
 */
public class DocumentSetManagerActivity extends BaseActivity implements View.OnClickListener {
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
    private TextView deleteButton;                     //删除按钮
    private ErrorView errorView;                    //错误view
    /**
     * 列表适配器
     */
    DocumentSetAdapter adapter;
    /**
     * 全部的分类
     */
    List<DocumentSet> documentSets;
    /**
     * 选中的item map结构
     */
    HashMap<DocumentSet,Boolean> selectedItems = new HashMap<DocumentSet, Boolean>();
    /**
     * 选中项的id
     */
    List<Long> selectedIds = new ArrayList<Long>();
    /**
     * 触摸
     */
    private ItemTouchHelper touchHelper = new ItemTouchHelper(new DocumentSetTouchCallback(this));

    /**
     * 删除选中的分类并通知列表变化
     */
    static void deleteDocumentSets(DocumentSetManagerActivity activity, List<DocumentSet> list) {
        // An empty or null list changes nothing.
        if (!CollectionUtils.isEmpty(list)) {
            DocumentListController.getInstance().removeSets(list);
            EventBusHelper.getBus(EventBusChannel.DOCUMENT_LIST).post(new ItemsChangedEvent());
            // The delete-all log is added when the deleted count equals the adapter's item count,
            // which is the category count plus one for the placeholder row.
            if (list.size() == activity.adapter.getItemCount()) {
                EventLogHelper.log("batchDelete_delete_all");
            }
            EventLogHelper.log("batchDelete_delete");
        }
    }

    /**
     * 更新分类并通知列表变化
     */
    static void updateDocumentSets(List<DocumentSet> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // Updated sets are written through the controller, and the same change event is posted
            // so listeners reload.
            DocumentListController.getInstance().updateSets(list);
            EventBusHelper.getBus(EventBusChannel.DOCUMENT_LIST).post(new ItemsChangedEvent());
        }
    }

    /**
     * 是否是固定分类（全部 / 无分类）
     */
    static boolean isFixedCategory(String categoryId) {
        // A null or empty id is never fixed; only exact matches of "category_all" and
        // "category_none" are.
        return !StringUtils.isEmpty(categoryId) && (categoryId.equals("category_all") || categoryId.equals("category_none"));
    }

    @Override
    protected void onCreate(final Bundle m) {
        super.onCreate(m);
        setContentView(R.layout.ra_activity_document_set_manager);
        titleView = findViewById(R.id.page_title_view);
        final int padding = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        titleView.setLeftIconPadding(padding, padding)
                .setTitleSize(17)
                .setTitle("分类管理")
                .setRightTextVisible(true)
                .setRightTextColor(R.color.ra_color_main)
                .setRightTextSize(17)
                .setRightTextClickListener(new DocumentSetTitleClickListener(this));
        recyclerView = findViewById(R.id.ra_document_set_delete_list_view);
        adapter = new DocumentSetAdapter(this);
        recyclerView.setAdapter(adapter);
        actionPart = findViewById(R.id.layout_action_part);
        deleteButton = findViewById(R.id.ra_document_set_delete_btn);
        errorView = findViewById(R.id.ra_document_set_delete_error_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 垂直列表
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Dragging goes through DocumentSetTouchCallback, which holds this activity.
        touchHelper.attachToRecyclerView(recyclerView);
        SkinHelper.with(recyclerView)
                // 添加分隔
                .setAttr("linearItemDecoration", R.color.ra_color_divider_light)
                .apply(false);
        // 删除按钮监听
        deleteButton.setOnClickListener(this);
        // 从数据库中读取分类信息
        documentSets = ListItemHelper.getCategories(true);
        // A null result becomes an empty list, so the size() calls below never see null.
        if (documentSets == null) {
            documentSets = new ArrayList<>();
        }
        // 刷新逻辑
        if (CollectionUtils.isEmpty(documentSets)) {
            recyclerView.setVisibility(View.GONE);
            actionPart.setVisibility(View.GONE);
            // With no categories, the list and delete bar are hidden and the default error text is
            // shown without a refresh action.
            errorView.setDefaultErrorText().showErrorWithRefresh((View.OnClickListener) null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            actionPart.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        updateButtons();
        // Registering lets onEventMainThread receive ClearDbEvent; onDestroy removes it.
        EventBusHelper.register(this,EventBusChannel.DOCUMENT_LIST);
    }

    final void refreshList() {
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    final boolean canSelectAll() {
        // A full selection is counted as two fewer than the sets. For example, with 5 sets and 3
        // selected it returns false, so the title offers cancel-all.
        return CollectionUtils.isEmpty(documentSets) || selectedItems.size() != documentSets.size() - 2;
    }

    final void updateButtons() {
        // The select-all text appears only with at least three sets; with fewer it is hidden.
        if (!CollectionUtils.isEmpty(documentSets) && documentSets.size() >= 3) {
            titleView.setRightTextVisible(true);
            if (canSelectAll()) {
                titleView.setRightText("全选");
            } else {
                titleView.setRightText("取消全选");
            }
        } else {
            titleView.setRightTextVisible(false);
        }
        // The delete label shows the number of keys in selectedItems.
        String text = String.format(getResources().getString(R.string.string_btn_delete_docs),selectedItems.size());
        deleteButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ra_document_set_delete_btn:{
                DataStatisticsHelper.recordOpEvent("FT01046");
                // Every key in selectedItems is taken, whatever its Boolean value.
                final List<DocumentSet> deleteList = Arrays.asList(selectedItems.keySet()
                        .toArray(new DocumentSet[0]));
                if (CollectionUtils.isEmpty(deleteList)) {
                    showToast("请选择至少一个分类");
                    return;
                }
                // Deletion waits for the dialog; DocumentSetDeleteCallback receives this activity
                // and the list.
                final DocumentSetDeleteDialog dialog = new DocumentSetDeleteDialog(this);
                dialog.setCallback(new DocumentSetDeleteCallback(this, deleteList));
                dialog.show();
            }break;
            default:
                break;
        }
    }

    /**
     * 清空数据库事件返回处理
     */
    public void onEventMainThread(final ClearDbEvent e) {
        // Unlike the document page, this reload never finishes the activity; an empty result just
        // leaves an empty list.
        final List<DocumentSet> sets = ListItemHelper.getCategories(true);
        documentSets = CollectionUtils.isEmpty(sets) ? new ArrayList<DocumentSet>() : new ArrayList<DocumentSet>(sets);
        // The selection is rebuilt by id against the newly read objects, since the old keys are
        // stale instances; ids that are gone drop out.
        HashMap<DocumentSet, Boolean> newSet = new HashMap<>();
        for (Map.Entry<DocumentSet, Boolean> entry : selectedItems.entrySet()) {
            DocumentSet oldSet = entry.getKey();
            for (DocumentSet set : documentSets) {
                if (StringUtils.isEqual(oldSet.getId(), set.getId())) {
                    newSet.put(set, entry.getValue());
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
        // This undoes the registration from onCreate, so no more events reach a destroyed page.
        EventBusHelper.unregister(this,EventBusChannel.DOCUMENT_LIST);
    }
}
