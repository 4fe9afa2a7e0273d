/*
 * Compound view that shows share channels in a grid and swaps that grid with a loading indicator.
 * The constructor inflates the layout, styles the indicator and starts with the grid visible.
 * updateShareList hands the channel list to a ShareItemAdapter. Item taps go to a
 * ShareItemClickListener built with this view, so that same-package class can reach the
 * package-private listener and shareList fields.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.share.model.ShareChannel;

import java.util.ArrayList;
import java.util.List;

public class ShareView extends LinearLayout {

    /**
     * Package-private so that same-package classes can read it; it stays null until setListener
     * runs.
     */
    ShareViewListener listener;

    private GridView gridView;

    private SmallLoadingView loadingView;

    private ShareItemAdapter adapter;

    /**
     * Starts as an empty list, and updateShareList replaces the reference.
     */
    List<ShareChannel> shareList = new ArrayList<ShareChannel>();

    public ShareView(Context context) {
        // Both shorter constructors delegate to the three-argument one, which does all the setup.
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.ra_view_share, this);

        gridView = (GridView) findViewById(R.id.fl_share_grid_view);

        loadingView = (SmallLoadingView) findViewById(R.id.fl_share_loading_view);

        loadingView.setLoadingText("正在加载");
        loadingView.applyIconSkin();
        loadingView.applyTextColorSkin();
        loadingView.applyBackgroundSkin();

        // Starting state: the grid is visible and the loader is gone.
        hideLoading();

        adapter = new ShareItemAdapter();
        gridView.setAdapter(adapter);
        // itemClickListener has a field initializer, which Java runs right after super(...). It is
        // therefore already set when this line runs.
        gridView.setOnItemClickListener(itemClickListener);
    }

    public final void updateShareList(List<ShareChannel> shareList) {
        this.shareList = shareList;
        adapter.setItems(shareList);
        adapter.notifyDataSetChanged();
    }

    public final void showLoading() {
        // Returns without changing anything if either view is missing.
        if (loadingView == null || gridView == null) {
            return;
        }

        gridView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public final void hideLoading() {
        if (loadingView == null || gridView == null) {
            return;
        }

        gridView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    public final void setListener(ShareViewListener listener) {
        this.listener = listener;
    }

    private AdapterView.OnItemClickListener itemClickListener = new ShareItemClickListener(this);
}
