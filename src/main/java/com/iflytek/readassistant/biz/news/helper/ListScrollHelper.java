/*
 * Registered as a ListView RecyclerListener: each row view sent to the scrap heap is walked
 * recursively, and every ImageView inside has its Glide load cleared.
 */
package com.iflytek.readassistant.biz.news.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;

/**
 * 列表条目移出屏幕（进入回收）时取消其中图片的加载，释放图片
 */
public final class ListScrollHelper implements AbsListView.RecyclerListener {

    public void attach(ListView listView) {
        // A null list is ignored, so callers need no check.
        if (listView != null) {
            listView.setRecyclerListener(this);
        }
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        clearImages(view);
    }

    private static void clearImages(View view) {
        if (view instanceof ImageView) {
            Glide.clear(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearImages(group.getChildAt(i));
            }
        }
    }
}
