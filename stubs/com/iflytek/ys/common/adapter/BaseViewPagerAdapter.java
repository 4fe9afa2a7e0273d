/* Stand-in for the maker's shared library (com.iflytek.ys): a PagerAdapter whose pages are views built by type
 * and bound by position; views of removed pages are kept per type and reused. */
package com.iflytek.ys.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 视图页面适配器。instantiateItem按类型取回收的View（没有则createView），bindView后加入容器，
 * 返回getItem(position)作为页面对象；子类的isViewFromObject据此判断View属于哪一页
 *
 * @param <V> 页面View类型
 */
public abstract class BaseViewPagerAdapter<V extends View> extends PagerAdapter {
    private final SparseArray<LinkedList<V>> recycledViews = new SparseArray<LinkedList<V>>();
    /** 创建过的View -> 它的类型 */
    private final Map<View, Integer> viewTypes = new IdentityHashMap<View, Integer>();

    protected abstract int getItemCount();

    protected abstract Object getItem(int position);

    protected abstract int getItemViewType(int position);

    protected abstract V createView(int viewType);

    protected abstract void bindView(V view, int index, int viewType);

    @Override
    public final int getCount() {
        return getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        LinkedList<V> recycled = recycledViews.get(viewType);
        V view = recycled != null && !recycled.isEmpty() ? recycled.removeFirst() : createView(viewType);
        if (view == null) {
            return getItem(position);
        }
        viewTypes.put(view, viewType);
        bindView(view, position, viewType);
        container.addView(view);
        return getItem(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (isViewFromObject(child, object)) {
                container.removeView(child);
                Integer viewType = viewTypes.get(child);
                if (viewType != null) {
                    LinkedList<V> recycled = recycledViews.get(viewType);
                    if (recycled == null) {
                        recycled = new LinkedList<V>();
                        recycledViews.put(viewType, recycled);
                    }
                    recycled.add((V) child);
                }
                return;
            }
        }
    }
}
