/*
 * Stores the rows of a city list for a RecyclerView adapter; subclasses create and bind the views
 * and read rows through getItem.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表适配器的数据部分
 */
abstract class BaseCityAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<CityItem> items = new ArrayList<CityItem>();

    /**
     * 替换全部行并刷新
     */
    final void setData(List<CityItem> data) {
        items.clear();
        // A null list just clears every row.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 该位置的行，位置越界时为null
     */
    final CityItem getItem(int position) {
        // An out-of-range position, such as NO_POSITION (-1), gives null instead of throwing.
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
