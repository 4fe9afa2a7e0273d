/*
 * Builds the rows of the novel search result list. A caller stores a category and a ListDataSet
 * through setData, and getView turns each ListItem into a view chosen by its numeric type: three
 * types inflate fixed layouts, type 12 builds a RecommendUrlView, and every other type becomes an
 * article row. Clicks on suggestion and novel rows go to the ListDataListener set through
 * setDataListener, together with the stored category. destroy drops the context and listener,
 * after which clicks do nothing.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.search.ui.item.LocalNovelsSearchView;
import com.iflytek.readassistant.biz.search.ui.item.NovelItemView;
import com.iflytek.readassistant.biz.search.ui.item.RecommendUrlView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.list.event.ListDataListener;
import com.iflytek.ys.common.list.event.ListEvent;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 小说搜索界面列表Adapter <br/>
 * 1、提供建议、分隔、提示与推荐链接项 <br/>
 * 2、提供具体查询结果的显示
 */
public final class NovelContentAdapter<CATEGORY> extends BaseListAdapter<CATEGORY, ArticleItem> {

    Context context;
    /**
     * Passed back unchanged as the first argument of every click callback.
     */
    private CATEGORY category;
    private ListDataSet<ListItem<ArticleItem>> dataList;

    /**
     * May be null; each click handler checks it before calling, so clicks made while it is unset
     * are ignored.
     */
    private ListDataListener<CATEGORY> listener;

    public NovelContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setDataListener(ListDataListener<CATEGORY> listener) {
        this.listener = listener;
    }

    /**
     * This adapter does not use state events, so the event is dropped.
     */
    @Override
    public void handleEvent(ListEvent event) {
    }

    @Override
    public void setData(CATEGORY category, ListDataSet<ListItem<ArticleItem>> dataList) {
        // Only stores the references; unlike clearData it does not call notifyDataSetChanged.
        this.category = category;
        this.dataList = dataList;
    }

    @Override
    public void clearData() {
        // Clearing both makes getCount return 0, and the notify below has the list redraw with no
        // rows.
        dataList = null;
        category = null;

        notifyDataSetChanged();
    }

    @Override
    public void destroy() {
        Logger.debug("NovelContentAdapter", "destroy()");
        // dataList and category are left in place; only the context and listener are released, and
        // the null listener turns later clicks into no-ops.
        context = null;
        listener = null;
    }

    @Override
    public int getCount() {
        // A null data set, as before setData or after clearData, counts as an empty list.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleItem articleItem = null;
        // convertView is not used: each call builds a new view for the row at this position.
        final ListItem<ArticleItem> curItem = dataList.getItem(position);
        dataList.size();
        Logger.debug("NovelContentAdapter", "getView type = " + curItem.type);

        View itemView = null;
        // Clicking a suggestion row reports the category with a null item instead of the row's
        // ListItem.
        if (4 == curItem.type) {
            // 搜索建议项
            itemView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(category, null);
                    }
                }
            });
        } else if (10 == curItem.type) {
            itemView = LayoutInflater.from(context).inflate(R.layout.ra_view_list_divide_item, null);
        } else if (8 == curItem.type) {
            itemView = LayoutInflater.from(context).inflate(
                    R.layout.ra_view_list_search_result_default_item, null);
        } else if (12 == curItem.type) {
            itemView = new RecommendUrlView(context);
        } else {
            // Any type not matched above is an article row: a local_novel source type picks
            // LocalNovelsSearchView, while any other source type, or null data, gives
            // NovelItemView.
            articleItem = (ArticleItem) curItem.data;
            boolean isLocalSearch = articleItem != null
                    && articleItem.getSourceType() == ArticleSourceType.local_novel;
            if(isLocalSearch){
                itemView = new LocalNovelsSearchView(context);
            }else {
                itemView = new NovelItemView(context);
            }
        }

        // Binding happens after creation by checking the view class; a row whose data is null
        // keeps an unbound view and, for novel rows, gets no click listener.
        if (itemView instanceof NovelItemView) {
            if(curItem.data != null) {
                ((NovelItemView) itemView).bindData(curItem.data.getContentSource());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            // The whole ListItem is reported, so the listener sees both its type
                            // and its ArticleItem.
                            listener.onItemClick(category, curItem);
                        }
                    }
                });
            }

        }else if(itemView instanceof LocalNovelsSearchView){
            // Local novel rows receive the search keyword and the results list but no click
            // listener.
            if(curItem.data != null) {
                String keyword = null;
                if (curItem != null && curItem.data != null) {
                    keyword = ((ArticleItem) curItem.data).getKeyword();
                }
                ((LocalNovelsSearchView) itemView).setKeyword(keyword);
                ((LocalNovelsSearchView) itemView).setResults(curItem.data.getResults());
            }
        }else if(itemView instanceof RecommendUrlView){
            // The recommendation row gets its display text and keyword from the same item.
            if(curItem.data != null) {
                ((RecommendUrlView) itemView).setDisplayText(curItem.data.getDisplayText());
                ((RecommendUrlView) itemView).setKeyword(curItem.data.getKeyword());
            }
        }
        // Every row, whatever its type, is made visible and skinned before it is returned, so all
        // rows follow the current skin.
        itemView.setVisibility(View.VISIBLE);
        SkinManager.getInstance()
                .applySkin(itemView, true);
        return itemView;
    }
}
