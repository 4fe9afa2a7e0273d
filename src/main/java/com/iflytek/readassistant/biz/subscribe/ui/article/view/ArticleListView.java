/*
 * Frame that stacks a pull-to-refresh list and a thin tip banner, and wires the
 * ArticleContentAdapter to the list. The constructor builds both children, gives the adapter the
 * visible rows and a refresh source, and routes pull-refresh and scroll callbacks through helper
 * objects. Package fields such as refreshListener are read by helpers like AdapterRefreshSource at
 * call time. Configuration goes through setConfig and data through showData, and the loader must
 * end each load with finishRefresh or finishLoadMore.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.config.ArticleListConfig;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.config.ArticleListParams;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.config.ArticleListViewConfig;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.listframe.view.ListViewProxy;
import com.iflytek.ys.common.widget.refresh.RefreshListener;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 文章列表：可下拉刷新、加载更多的列表（CommonListView）加ArticleContentAdapter，顶部有一条
 * 短暂显示的提示（如“已为您更新到最新内容”）。
 * <p>
 * 刷新和加载更多交给setRefreshListener给的加载者，加载完成后调用finishRefresh/finishLoadMore
 */
public class ArticleListView extends FrameLayout {
    /**
     * Milliseconds the tip stays visible.
     */
    private static final long TIP_DURATION = 2000L;

    private final CommonListView listView;
    private final TextView tipView;
    private final ArticleContentAdapter<ArticleListType> adapter;
    /**
     * A single shared task, so removeCallbacks can cancel the pending hide before a new tip is
     * shown or on destroy.
     */
    private final Runnable hideTipTask = new HideTipTask(this);

    /**
     * Package-visible so helper classes read the current value at call time; replacing it takes
     * effect on the next callback.
     */
    RefreshListener<ArticleListType> refreshListener;
    AbsListView.OnScrollListener scrollListener;
    ArticleListener articleListener;

    public ArticleListView(Context context) {
        this(context, null);
    }

    public ArticleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new CommonListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The list is added first and the tip second, so in this FrameLayout the tip draws over
        // the top of the list.
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setBackgroundColor(getResources().getColor(R.color.ra_color_main));
        tipView.setVisibility(View.GONE);
        // 32dp high, pinned to the top edge, and hidden until showTip.
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(context, 32.0),
                Gravity.TOP));

        ListView innerList = listView.getListView();
        // The inner ListView's own divider is switched off with a null drawable and zero height.
        innerList.setDivider(null);
        innerList.setDividerHeight(0);

        adapter = new ArticleContentAdapter<>(context);
        // The adapter reaches the inner ListView's visible positions and children through
        // VisibleRange rather than through the ListView itself.
        adapter.setListView(new VisibleRange(innerList));
        adapter.setContentSource(new AdapterRefreshSource(this));
        listView.setAdapter(adapter);
        listView.setPullRefreshListener(new RefreshBridge(this));
        listView.setScrollListener(new ScrollDispatcher(this));
        // 默认不能下拉刷新、没有加载更多，由配置和加载者打开
        listView.setPullToRefreshEnabled(false);
    }

    public final void setConfig(ArticleListConfig config) {
        if (config == null) {
            return;
        }
        // All rows are re-bound after applying, since the view config can change how they are
        // drawn.
        adapter.setViewConfig(config.toViewConfig());
        // A null pull-refresh setting leaves the current state alone, while auto-load is always
        // overwritten.
        if (config.getPullRefreshEnabled() != null) {
            listView.setPullToRefreshEnabled(config.getPullRefreshEnabled());
        }
        listView.setAutoLoadEnabled(config.isAutoLoadMore());
        adapter.notifyDataSetChanged();
    }

    /**
     * Both this method and applyConfig convert to an ArticleListConfig and go through setConfig;
     * null is ignored.
     */
    public final void setListParams(ArticleListParams params) {
        if (params != null) {
            setConfig(params.toConfig());
        }
    }

    public final void applyConfig(ArticleListViewConfig config) {
        if (config != null) {
            setConfig(config.toConfig());
        }
    }

    /**
     * 列表滚动的监听（只有一个，后设的替换先设的）
     */
    public final void setScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public final void setArticleListener(ArticleListener listener) {
        this.articleListener = listener;
    }

    /**
     * 列表的加载者：下拉刷新时回调onRefresh(false)，加载更多时回调onLoadMore()
     */
    public final void setRefreshListener(RefreshListener<ArticleListType> listener) {
        this.refreshListener = listener;
    }

    public final ListView getListView() {
        return listView.getListView();
    }

    public final ArticleContentAdapter<ArticleListType> getAdapter() {
        return adapter;
    }

    /**
     * 显示某类列表的数据
     */
    public final void showData(ArticleListType listType, ListDataSet<ListItem<ArticleItem>> items) {
        // Replaces the adapter's data for this list type and re-binds the rows.
        adapter.setData(listType, items);
        adapter.notifyDataSetChanged();
    }

    /**
     * 重新绑定所有条目，并刷新可见条目的播放状态和加入听单状态
     */
    public final void refreshView() {
        adapter.notifyDataSetChanged();
        // The visible-state refreshes are skipped when the adapter is empty.
        if (adapter.getCount() > 0) {
            adapter.refreshVisibleItems();
            adapter.updateVisibleItemStates();
        }
    }

    public final void setPullRefreshEnabled(boolean enabled) {
        listView.setPullToRefreshEnabled(enabled);
    }

    public final void setLoadMoreEnabled(boolean enabled) {
        listView.setLoadMoreEnabled(enabled);
    }

    /**
     * 显示下拉刷新状态并开始刷新
     */
    public final void startRefresh() {
        listView.startRefresh();
    }

    public final boolean isRefreshing() {
        return listView.isRefreshing();
    }

    public final void finishRefresh() {
        listView.finishRefresh();
    }

    public final void finishLoadMore() {
        listView.finishLoadMore();
    }

    public final void scrollToTop() {
        // Jumps without animation by selecting position 0.
        listView.getListView().setSelection(0);
    }

    /**
     * 在列表顶部显示一条提示，两秒后消失
     */
    public final void showTip(String tip) {
        // Cancelling first restarts the timer on each tip: a tip at 0 ms followed by another at
        // 1500 ms hides at 3500 ms, not 2000 ms.
        removeCallbacks(hideTipTask);
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
        postDelayed(hideTipTask, TIP_DURATION);
    }

    final void hideTip() {
        tipView.setVisibility(View.GONE);
    }

    /**
     * 释放适配器，之后不再使用
     */
    public final void destroy() {
        // Cancels the pending hide and drops the loader, so a late pull does not reach it; the
        // adapter is destroyed last.
        removeCallbacks(hideTipTask);
        refreshListener = null;
        adapter.destroy();
    }

    /**
     * 适配器使用的可见范围
     */
    private static final class VisibleRange implements ListViewProxy {
        /**
         * Thin wrapper that forwards to the inner ListView. getChildAt takes an index among the
         * current child views, counted from the first visible row.
         */
        private final ListView listView;

        VisibleRange(ListView listView) {
            this.listView = listView;
        }

        @Override
        public int getFirstVisiblePosition() {
            return listView.getFirstVisiblePosition();
        }

        @Override
        public int getLastVisiblePosition() {
            return listView.getLastVisiblePosition();
        }

        @Override
        public View getChildAt(int index) {
            return listView.getChildAt(index);
        }
    }
}
