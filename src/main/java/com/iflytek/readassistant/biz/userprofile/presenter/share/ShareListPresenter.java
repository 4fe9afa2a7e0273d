/*
 * Shows the user's shared articles as a pull-to-refresh list, one row per UserShareCard. The first
 * page is requested with time 0, and each later page with the time of the last card's ArticleInfo.
 * A first page replaces the whole list, while later pages are appended. Each request takes a new
 * serial, and answers are applied only if their serial is still the latest and a view is attached,
 * so detaching or a newer request silences older answers. Call attachView before loadData; reload
 * just loads the first page again.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.share;

import android.content.Context;

import com.iflytek.readassistant.biz.data.model.ShareResult;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.share.GetUserShareArticleRequestHelper;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareArticleAdapter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我分享的文章列表：按页从服务取（从最新的开始，下一页从本页最早的分享时间之前取），下拉刷新，滚动到底加载更多
 */
public final class ShareListPresenter implements PullRefreshListener {

    private static final String TAG = "ShareListPresenter";

    private final Context context;

    private final GetUserShareArticleRequestHelper requestHelper = new GetUserShareArticleRequestHelper();

    private ShareListView view;

    private UserShareArticleAdapter adapter;

    /**
     * Cards in the order received; rows are rebuilt from this list after every page, and
     * getShareCards hands out a copy of it.
     */
    private final List<UserShareCard> shareCards = new ArrayList<UserShareCard>();

    /**
     * 每次请求加一，旧请求的结果被丢弃
     */
    private int requestSerial;

    public ShareListPresenter(Context context) {
        this.context = context;
    }

    public void attachView(ShareListView view) {
        this.view = view;
        // The adapter is created here and used by onPage, so attachView has to come before any
        // request.
        adapter = new UserShareArticleAdapter(context);
        ContentListView<Object, UserShareCard> listView = view.getContentListView();
        listView.setupListView();
        listView.setAdapter(adapter);
        listView.setPullRefreshListener(this);
    }

    public void detachView() {
        view = null;
        // Raising the serial turns any request still in flight into a stale one, so its answer is
        // dropped.
        requestSerial++;
    }

    /**
     * 加载第一页
     */
    public void loadData() {
        if (view == null) {
            return;
        }
        // When offline, the no-network state is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showNoNetwork();
            return;
        }
        requestPage(0L, true);
    }

    /**
     * 重新加载第一页（如删除分享之后）
     */
    public void reload() {
        loadData();
    }

    /**
     * @return 当前列表中的分享卡片
     */
    public List<UserShareCard> getShareCards() {
        // Returns a copy, so callers cannot change the list the rows are built from; the cards
        // themselves are shared with the presenter.
        return new ArrayList<UserShareCard>(shareCards);
    }

    @Override
    public void onRefresh() {
        // Unlike onLoadMore, refresh checks the network first and stops the pull spinner itself,
        // because no request will finish it. With no view attached it still sends a request, and
        // onPage drops the answer.
        if (view != null && !NetworkUtils.isNetworkAvailable()) {
            view.getContentListView().finishRefresh();
            view.showNoNetwork();
            return;
        }
        requestPage(0L, true);
    }

    @Override
    public void onLoadMore() {
        long time = 0L;
        if (!shareCards.isEmpty()) {
            // Every card must carry an ArticleInfo. For example, if the last card's time is 5000,
            // the next page asks for shares before 5000.
            time = shareCards.get(shareCards.size() - 1).getArticleInfo().getTime();
        }
        requestPage(time, false);
    }

    private void requestPage(long time, boolean firstPage) {
        // Pre-increment, so this request owns the newest serial.
        int serial = ++requestSerial;
        Logger.d(TAG, "requestPage() time = " + time);
        requestHelper.load(time, new PageCallback(this, serial, firstPage));
    }

    void onPage(int serial, boolean firstPage, ShareResult result) {
        if (view == null || serial != requestSerial) {
            return;
        }
        ContentListView<Object, UserShareCard> listView = view.getContentListView();
        // Both spinners are finished whichever gesture started the request.
        listView.finishRefresh();
        listView.finishLoadMore();
        if (firstPage) {
            shareCards.clear();
        }
        // A null result or a null list adds nothing; on a first page this empties the list and
        // shows the empty state.
        if (result != null && result.getArticleInfos() != null) {
            shareCards.addAll(result.getArticleInfos());
        }
        List<ListItem<UserShareCard>> items = new ArrayList<ListItem<UserShareCard>>();
        for (UserShareCard card : shareCards) {
            // Every row uses type 0 because this list has only one kind of row.
            items.add(new ListItem<UserShareCard>(0, card));
        }
        adapter.setData(null, new ListDataSet<ListItem<UserShareCard>>(items));
        // Load-more stays enabled only while the answer reports more; a null result turns it off.
        listView.setLoadMoreEnabled(result != null && result.hasMore());
        if (shareCards.isEmpty()) {
            view.showEmpty();
        } else {
            view.showContent();
        }
    }

    void onPageError(int serial, boolean firstPage) {
        if (view == null || serial != requestSerial) {
            return;
        }
        ContentListView<Object, UserShareCard> listView = view.getContentListView();
        listView.finishRefresh();
        listView.finishLoadMore();
        // A failed load-more keeps the rows already shown and shows no error. A failed first page
        // always switches to the no-network or retry state.
        if (!firstPage && !shareCards.isEmpty()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showNoNetwork();
        } else {
            view.showRetryError(true, "获取数据失败，请稍后重试");
        }
    }

    /**
     * 一页的请求结果
     */
    private static final class PageCallback implements Callback<ShareResult> {
        /**
         * The serial and firstPage captured at request time decide whether the answer is applied
         * and how.
         */
        private final ShareListPresenter presenter;
        private final int serial;
        private final boolean firstPage;

        PageCallback(ShareListPresenter presenter, int serial, boolean firstPage) {
            this.presenter = presenter;
            this.serial = serial;
            this.firstPage = firstPage;
        }

        @Override
        public void onResult(ShareResult result, long requestId) {
            presenter.onPage(serial, firstPage, result);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            Logger.d(TAG, "onError() errorCode = " + errorCode + ", errorDesc = " + errorDesc);
            presenter.onPageError(serial, firstPage);
        }
    }
}
