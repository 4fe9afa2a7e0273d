/*
 * Builds one ThumbSingleItemView per gallery page and keeps the live views by position, so the
 * activity can reload or look up a page. The page count comes only from setCount and is separate
 * from the items list, so a position past the end of the list still gets a view, just with no
 * data. Each view gets the shared retry listener, its item and a 1-based index out of count. The
 * label follows whichever page the pager makes primary.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集的页：每页一个ThumbSingleItemView，页码从1开始显示
 */
final class ThumbPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Holds a view only between instantiateItem and destroyItem; outside that window getItemView
     * returns null.
     */
    private final SparseArray<ThumbSingleItemView> itemViews = new SparseArray<ThumbSingleItemView>();
    private List<ThumbItem> items = new ArrayList<ThumbItem>();
    private int count;
    private ThumbItemListener itemListener;

    ThumbPagerAdapter(Context context) {
        this.context = context;
    }

    void setItemListener(ThumbItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Only setCount notifies the pager, so a list set on its own is seen only by pages
     * instantiated afterwards or by reload. A null list becomes an empty one, so every index check
     * below sees size 0.
     */
    void setData(List<ThumbItem> items) {
        this.items = items == null ? new ArrayList<ThumbItem>() : items;
    }

    void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    /**
     * 位置上已创建的页，未创建时为null
     */
    ThumbSingleItemView getItemView(int position) {
        return itemViews.get(position);
    }

    /**
     * 重新加载位置上的图片
     */
    void reload(int position) {
        ThumbSingleItemView itemView = itemViews.get(position);
        // The bounds check is against items, which can be shorter than count; for example, with 3
        // items and count 5, reloading position 4 does nothing.
        if (itemView != null && position >= 0 && position < items.size()) {
            itemView.refreshData(items.get(position), position + 1, count);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ThumbSingleItemView itemView = new ThumbSingleItemView(context);
        itemView.setRetryListener(itemListener);
        container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        itemViews.put(position, itemView);
        if (position < items.size()) {
            // The position is shown 1-based: the third page, at position 2, is labelled 3 of 5
            // when count is 5.
            itemView.refreshData(items.get(position), position + 1, count);
        }
        return itemView;
    }

    /**
     * 当前页确定后更新图集页的页码
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (context instanceof ThumbPreviewActivity && object instanceof ThumbSingleItemView) {
            ThumbPreviewActivity activity = (ThumbPreviewActivity) context;
            if (activity.pageIndexView != null) {
                activity.pageIndexView.setText(((ThumbSingleItemView) object).getPageIndexText());
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ThumbSingleItemView itemView = (ThumbSingleItemView) object;
        itemView.dismissSaveDialog();
        container.removeView(itemView);
        // The entry is removed only while it still maps to this view, so a newer view put at the
        // same position is kept.
        if (itemViews.get(position) == itemView) {
            itemViews.remove(position);
        }
    }
}
