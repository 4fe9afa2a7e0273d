/*
 * Shows a grid of recommended books. It inflates its own layout and puts a LocalNovelSearchAdapter
 * in recommend display mode on the grid.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.iflytek.readassistant.biz.search.ui.result.novel.LocalNovelSearchAdapter;
import com.iflytek.readassistant.biz.search.ui.result.novel.DisplayMode;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;

import java.util.List;

/**
 * 推荐书籍列表view
 */
public class RecommendBookView extends FrameLayout {

    private GridView gridView;
    private LocalNovelSearchAdapter adapter;

    public RecommendBookView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendBookView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ra_view_recommend_book_view, this);
        gridView = (GridView) findViewById(R.id.search_local_novel_grid_view);
        // One adapter is created per view and kept for its lifetime, so a recycled view is
        // refilled by calling setBooks again.
        adapter = new LocalNovelSearchAdapter(context);
        adapter.setDisplayMode(DisplayMode.RECOMMEND);
        gridView.setAdapter(adapter);
    }

    public final void setBooks(List<ContentSource> books) {
        // The list is handed directly to the adapter. A null list, as NovelMallAdapter passes
        // before setItems is called, reaches setData unchanged.
        adapter.setData(books);
    }
}
