/*
 * Adapter that renders a ListDataSet of ArticleItem rows, picking a view from each item's type.
 * Type 4 inflates a suggestion row with an empty click handler. Type 12 builds a RecommendUrlView
 * filled with display text and a keyword, and any other type builds a highlighted
 * SubscribeInfoItemView bound to the item's subscribe info. convertView is ignored, so every
 * getView call builds a fresh view and applies the skin to it. setData only stores the category
 * and data set, clearData nulls them and refreshes the list, and destroy drops the context and the
 * data listener.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoItemView;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeSourceType;
import com.iflytek.readassistant.biz.search.ui.item.RecommendUrlView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.list.event.ListDataListener;
import com.iflytek.ys.common.list.event.ListEvent;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 搜索内容的ListView adapter
 *
 * @param <CATEGORY> 类别类型
 */
public final class SubscribeContentAdapter<CATEGORY> extends BaseListAdapter<CATEGORY, ArticleItem> {

    /** 上下文对象 */
    Context context;
    private CATEGORY category;
    /** 数据源 */
    private ListDataSet<ListItem<ArticleItem>> dataSource;
    /** 数据监听 */
    private ListDataListener<CATEGORY> dataListener;

    /**
     * 构造方法
     *
     * @param context  the context
     */
    public SubscribeContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        // A null data set counts as empty, so nothing is drawn before setData or after clearData.
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public final Object getItem(int position) {
        return dataSource.getItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View currentView = null;
        ListItem listItem = dataSource.getItem(position);
        dataSource.size();
        // type selects one of the three row styles below.
        Logger.d("SubscribeContentAdapter", "getView type = " + listItem.type);

        // 正在查询的显示样式
        if (4 == listItem.type) {
            View resultView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
            currentView = resultView;
            // The empty handler makes the row clickable, yet a tap on it runs no action here.
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (12 == listItem.type) {
            // 推荐网址的显示样式
            View resultView = new RecommendUrlView(context);
            currentView = resultView;
        } else {
            // 搜索结果的显示样式
            SubscribeInfoItemView itemView = new SubscribeInfoItemView(context, R.layout.ra_view_search_subscribe_info_item);
            itemView.setSourceType(SubscribeSourceType.SEARCH);
            currentView = itemView;
        }

        // Type checks rather than the item type decide the binding, so only a
        // SubscribeInfoItemView gets highlighting and subscribe data.
        if (currentView instanceof SubscribeInfoItemView) {
            ((SubscribeInfoItemView) currentView).enableHighlight();
            // Null data leaves the item view unbound but still displayed.
            if (listItem.data != null) {
                ((SubscribeInfoItemView) currentView).bindData(((ArticleItem) listItem.data).getSubscribeInfo(),
                        (ArticleItem)listItem.data);
            }
        }

        if (currentView instanceof RecommendUrlView) {
            // Null data leaves the recommendation view without text or keyword.
            if (listItem.data != null) {
                ((RecommendUrlView) currentView).setDisplayText(((ArticleItem) listItem.data).getDisplayText());
                ((RecommendUrlView) currentView).setKeyword(((ArticleItem) listItem.data).getKeyword());
            }
        }

        currentView.setVisibility(View.VISIBLE);
        // Each fresh view is skinned here, since no recycled view carries the skin over.
        SkinManager.getInstance().applySkin(currentView, true);
        return currentView;
    }

    @Override
    public final void setDataListener(ListDataListener<CATEGORY> dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public final void handleEvent(ListEvent event) {
    }

    @Override
    public final void setData(CATEGORY category,
                        ListDataSet<ListItem<ArticleItem>> dataSource) {
        this.category = category;
        // No notifyDataSetChanged here; the caller must refresh the list after setting data.
        this.dataSource = dataSource;
    }

    @Override
    public final void clearData() {
        dataSource = null;
        category = null;
        // Notifying after nulling makes getCount return 0, which empties the visible list.
        notifyDataSetChanged();
    }

    @Override
    public final void destroy() {
        Logger.d("SubscribeContentAdapter", "destroy()");
        context = null;
        // Only the context and the listener are released; the data set and category stay until
        // clearData.
        dataListener = null;
    }
}
