/*
 * List view with pull-to-refresh and load-more, built from a SwipeRefreshLayout wrapping a
 * ListViewEx with an optional footer. The refresh gesture, footer taps and list scrolling each go
 * to small helper objects built with this view. They enter through onPullRefresh, startLoadMore
 * and the onList methods. The flags loadingMore and userScrolled guard against overlapping loads
 * and against loads triggered only by layout. Callers end each request with finishRefresh or
 * finishLoadMore.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.listenreader.R;

/**
 * 可下拉刷新、上拉加载更多的列表
 * <p>
 * 下拉刷新默认开启、加载更多默认关闭。加载更多开启时列表底部显示“加载更多”，自动加载开启（默认）时
 * 用户滚动到底部即开始加载（列表内容变化后的重新布局不算滚动，不会一再加载），否则点击底部才加载；
 * 刷新和加载的请求交给PullRefreshListener，完成后调用
 * finishRefresh/finishLoadMore。
 */
public class CommonListView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final ListViewEx listView;
    private final View footerView;
    private final TextView footerText;

    private PullRefreshListener refreshListener;
    private AbsListView.OnScrollListener scrollListener;
    private boolean loadMoreEnabled;
    private boolean autoLoadEnabled = true;
    /**
     * Set while a load-more request is running and cleared by finishLoadMore or
     * setLoadMoreEnabled, so scrolling can't start a second request.
     */
    private boolean loadingMore;
    /** 用户滚动过列表（上次开始加载之后） */
    private boolean userScrolled;

    public CommonListView(Context context) {
        this(context, null);
    }

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        listView = new ListViewEx(context);
        refreshLayout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The footer is inflated against the list for its layout params but not attached;
        // setLoadMoreEnabled adds and removes it.
        footerView = LayoutInflater.from(context).inflate(R.layout.ra_view_listview_footer, listView, false);
        footerText = (TextView) footerView.findViewById(R.id.list_footer_text);
        footerView.setOnClickListener(new FooterClickListener(this));
        refreshLayout.setOnRefreshListener(new RefreshTrigger(this));
        listView.setOnScrollListener(new ListScrollDispatcher(this));
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return listView.getAdapter();
    }

    public void setPullRefreshListener(PullRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * 列表的presenter（刷新和加载更多的回调），没有时为null
     */
    public PullRefreshListener getPullRefreshListener() {
        return refreshListener;
    }

    /**
     * 列表滚动监听，收到内部列表的滚动回调
     */
    public void setScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
        if (!enabled) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 开启时底部显示“加载更多”，关闭时去掉底部
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // The early return keeps the same footer from being added twice.
        if (enabled == loadMoreEnabled) {
            return;
        }
        loadMoreEnabled = enabled;
        loadingMore = false;
        if (enabled) {
            // The footer is added as not selectable, so it doesn't act as an ordinary list item.
            listView.addFooterView(footerView, null, false);
            footerText.setText(R.string.ra_list_load_more);
        } else {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * 滚动到底部时是否自动加载更多，默认是
     */
    public void setAutoLoadEnabled(boolean enabled) {
        this.autoLoadEnabled = enabled;
    }

    /**
     * 显示下拉刷新状态并开始刷新（同用户下拉）
     */
    public void startRefresh() {
        refreshLayout.setRefreshing(true);
        // setRefreshing(true) alone does not fire the refresh listener in SwipeRefreshLayout, so
        // the callback is called directly here.
        onPullRefresh();
    }

    /**
     * 是否处在下拉刷新状态
     */
    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    /**
     * 结束下拉刷新状态
     */
    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * 结束加载更多状态
     */
    public void finishLoadMore() {
        loadingMore = false;
        if (loadMoreEnabled) {
            footerText.setText(R.string.ra_list_load_more);
        }
    }

    final void onPullRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        } else {
            // Without a listener the spinner is stopped at once rather than left running.
            finishRefresh();
        }
    }

    /**
     * 开始加载更多；正在加载、未开启或在刷新时不做
     */
    final void startLoadMore() {
        // Load-more is skipped during a refresh, so two requests never run together.
        if (!loadMoreEnabled || loadingMore || refreshLayout.isRefreshing()) {
            return;
        }
        loadingMore = true;
        // Clearing userScrolled means that the relayout after new rows arrive can't trigger
        // another load. A real scroll has to happen first.
        userScrolled = false;
        footerText.setText(R.string.ra_list_loading);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        } else {
            finishLoadMore();
        }
    }

    final void onListScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            userScrolled = true;
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * The outside scroll listener is told before the load check, so it sees every scroll callback.
     */
    final void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // totalItemCount includes the footer. With rows 10 to 14 visible out of 15, 10 + 5 >= 15
        // and a load starts, but only after a real user scroll.
        if (autoLoadEnabled && userScrolled && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
