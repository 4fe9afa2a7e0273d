/*
 * Binds each day-listen package to a recycled or new DayListenView, and opens
 * DayListenArticleActivity when a package is tapped. The adapter is itself every row's item
 * listener, so all taps come back to onItemClick, which passes the whole package in the launch
 * bundle.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.column.data.entity.DayListenArticle;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.biz.column.ui.daylisten.detail.DayListenArticleActivity;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

/**
 * 随时听内容包列表的适配器；点击内容包打开它的文章列表页
 */
final class DayListenAdapter extends BaseListAdapter<ColumnArticleItemView2, DayListenArticle>
        implements DayListenItemListener {

    DayListenAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a DayListenView can be reused; any other recycled view is replaced. The skin is
        // reapplied after binding so that reused rows pick up the current theme.
        DayListenView view = convertView instanceof DayListenView ? (DayListenView) convertView
                : new DayListenView(context);
        view.setArticle(dataSource.getItem(position).data);
        view.setListener(this);
        SkinManager.getInstance().applySkin(view, true);
        return view;
    }

    @Override
    public void onItemClick(DayListenArticle article) {
        Bundle data = new Bundle();
        // The package goes into the launch bundle as a Serializable under EXTRA_DAY_LISTEN_INFO,
        // and any reader of the extra must use the same key.
        data.putSerializable("EXTRA_DAY_LISTEN_INFO", article);
        ActivityLauncher.startActivity(context, DayListenArticleActivity.class, data);
    }
}
