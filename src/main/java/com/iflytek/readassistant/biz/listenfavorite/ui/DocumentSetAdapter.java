/*
 * Adapts the category list of the category manager page for a RecyclerView: one blank placeholder
 * row at the top, then one row per category. Each bound row reads its document count from storage,
 * hides the check box and rename icon for the fixed categories, and takes its selected state from
 * the activity's selection map. Clicks go to new listener objects that hold this adapter and the
 * row's category.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.font.scale.FontScaleHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.view.TextViewUtils;

import java.util.List;

/**
 * 分类adapter
 */
final class DocumentSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 分类管理Activity
     */
    final DocumentSetManagerActivity activity;
    /**
     * 列表结构
     *      0: 普通分类
     *      1: 顶部空白占位
     * @param ctx 分类管理Activity
     */
    DocumentSetAdapter(final DocumentSetManagerActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final int getItemViewType(int position){
        // Row 0 is the blank placeholder (type 1); every other row is a category (type 0).
        return position == 0 ? 1 : 0;
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p1, int p2) {
        RecyclerView.ViewHolder holder = null;
        switch (p2) {
            case 0:
                holder = new DocumentSetViewHolder(activity, LayoutInflater.from(p1.getContext())
                        .inflate(R.layout.ra_view_document_set_delete, p1, false));
                break;
            case 1:
                // The placeholder is a bare View with no content, and unknown types get the same.
                holder = new EmptyViewHolder(new View(p1.getContext()));
                break;
            default:
                holder = new EmptyViewHolder(new View(p1.getContext()));
                break;
        }
        return holder;
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DocumentSetViewHolder) {
            DocumentSetViewHolder documentHolder = (DocumentSetViewHolder) holder;
            // Positions are shifted by one for the placeholder, so row 3 shows
            // documentSets.get(2).
            final DocumentSet document = activity.documentSets.get(position - 1);
            documentHolder.titleView.setText(document.getName());
            // 分类下的文档数量
            final List<DocumentItem> items = ListItemHelper.getFavoritesByCategory(document.getId());
            // A null list from storage counts as 0, giving "0篇".
            final String countStr = "" + (items != null ? items.size() : 0) + "篇";
            TextViewUtils.setText(documentHolder.countView, countStr, View.GONE);
            //如果是全部或者无分类，则不显示选择框和可重命名的铅笔
            if (DocumentSetManagerActivity.isFixedCategory(document.getId())) {
                documentHolder.checkBox.setVisibility(View.GONE);
                documentHolder.renameSortFlag.setVisibility(View.GONE);
            } else {
                documentHolder.checkBox.setVisibility(View.VISIBLE);
                documentHolder.renameSortFlag.setVisibility(View.VISIBLE);
            }
            // 拖拽图标
            documentHolder.dragSortFlag.setVisibility(View.GONE);
            //添加删除/重命名点击事件
            documentHolder.renameSortFlag.setOnClickListener(new DocumentSetDeleteListener(this, document));
            // 条目点击事件
            holder.itemView.setOnClickListener(new DocumentSetItemClickListener(this, document));
            //选中状态判断, 点击事件通过外边的选中按钮实现
            holder.itemView.setSelected(activity.selectedItems.containsKey(document));
            // 皮肤
            SkinManager.getInstance().applySkin(holder.itemView, true);
            // 字体变化
            FontScaleHelper.getInstance().applyFontScale(holder.itemView);
        }
    }
    @Override
    public final int getItemCount() {
        // One extra row is added for the placeholder, so 4 categories give 5 rows; a null list
        // gives 0 rows, with no placeholder either.
        return activity.documentSets == null ? 0 : activity.documentSets.size() + 1;
    }
}
