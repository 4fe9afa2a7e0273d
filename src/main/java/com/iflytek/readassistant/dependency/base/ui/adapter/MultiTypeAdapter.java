/*
 * List adapter that keeps its own copy of the data and creates row views by reflection from
 * registered classes. registerView calls must be made before the adapter is attached, because
 * ListView reads getViewTypeCount once when the adapter is set. getView creates a view only when
 * none is recycled and always retags it with the current item. Subclasses supply ids and binding,
 * and may supply types. Dispatchers read that tag when they fire.
 */
package com.iflytek.readassistant.dependency.base.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 多类型列表适配器
 * <p>
 * 每种条目View用registerView注册（View类须有一个Context参数的构造方法），注册顺序即类型号；
 * getDataItemType给出数据项的类型号，超出注册范围的按第一种View显示。
 * 新View创建时挂上注册的点击/长按监听，回调时带上该View当前绑定的数据项。
 */
public abstract class MultiTypeAdapter extends BaseAdapter {
    public final Context context;

    /**
     * Collections are copied in, so later changes to the caller's collection do not reach the
     * list.
     */
    private final List<Object> dataList = new ArrayList<Object>();

    private final List<ViewRegistration> registrations = new ArrayList<ViewRegistration>();

    protected MultiTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * 注册一种条目View
     *
     * @return 该View的注册信息，用于设置点击监听
     */
    public final ViewRegistration registerView(Class<? extends View> viewClass) {
        ViewRegistration registration = new ViewRegistration(viewClass);
        registrations.add(registration);
        return registration;
    }

    /**
     * 替换全部数据并刷新
     */
    public void setData(Collection<?> items) {
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除全部数据并刷新
     */
    public void reset() {
        setData(null);
    }

    /**
     * 清除全部数据（不刷新，之后由addAll或notifyDataSetChanged刷新）
     */
    public void clear() {
        dataList.clear();
    }

    /**
     * 在末尾加入数据并刷新
     */
    public void addAll(Collection<?> items) {
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public final int getDataCount() {
        return dataList.size();
    }

    public final Object getDataItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    /**
     * 数据项的类型号，默认0
     */
    protected int getDataItemType(Object item) {
        return 0;
    }

    /**
     * 数据项的id
     */
    protected abstract long getDataItemId(Object item);

    /**
     * 把数据项绑定到条目View
     */
    protected abstract void bindView(View view, Object item, int itemType, int position);

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        return getDataItemId(getDataItem(position));
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        // At least 1 is returned, since ListView rejects a type count below one even when nothing
        // is registered.
        return Math.max(1, registrations.size());
    }

    @Override
    public int getItemViewType(int position) {
        int type = getDataItemType(getDataItem(position));
        // Clamping to 0 makes an out-of-range type, for example 5 with two registrations, reuse
        // the first view class rather than indexing past the list.
        return type >= 0 && type < registrations.size() ? type : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getDataItem(position);
        View view = convertView;
        if (view == null) {
            if (registrations.isEmpty()) {
                // Only reached when a new view is needed and nothing is registered; recycled views
                // are rebound without this check.
                throw new IllegalStateException("no item view registered");
            }
            view = registrations.get(getItemViewType(position)).createView(context);
        }
        // Tagging before binding lets click dispatchers made at creation always find the item this
        // row currently shows.
        view.setTag(ViewRegistration.TAG_ITEM, item);
        // The type given to bindView comes straight from getDataItemType and is not clamped, so it
        // can differ from the view type chosen above.
        bindView(view, item, getDataItemType(item), position);
        return view;
    }
}
