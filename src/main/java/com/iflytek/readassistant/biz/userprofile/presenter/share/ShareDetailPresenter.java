/*
 * Shows the shares of one article as a pull-to-refresh list. The first two rows are always the
 * article card and a divider, followed by one row per loaded share. Pages of PAGE_SIZE come from
 * ShareArticleLoader: the first page starts at time 0, and each later page starts at the shareTime
 * of the last loaded detail. Every request takes a new serial, and an answer is applied only if
 * its serial is still the latest and a view is attached. Call setShareInfo, then attachView, then
 * loadData; the presenter also serves the adapter's loading dialog through LoadingCallback.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.share;

import android.content.Context;

import com.iflytek.readassistant.biz.data.model.ShareResult;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareDetailItem;
import com.iflytek.readassistant.biz.userprofile.share.ShareArticleLoader;
import com.iflytek.readassistant.biz.userprofile.ui.share.LoadingCallback;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareArticleDetailAdapter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一篇文章的分享明细：列表第一项是文章卡片，第二项是分割线，其后每项是一次分享；按页从服务取
 */
public final class ShareDetailPresenter implements PullRefreshListener, LoadingCallback {

    private static final String TAG = "ShareDetailPresenter";

    /**
     * 每页的明细条数
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 列表项类型：文章卡片、分割线、分享明细
     */
    private static final int TYPE_CARD = 1;
    private static final int TYPE_DIVIDER = 2;
    private static final int TYPE_DETAIL = 0;

    private final Context context;

    private final ShareArticleLoader loader = new ShareArticleLoader();

    /**
     * All details loaded so far, in the order received. The list is cleared when a first page
     * arrives, appended to by later pages, and turned back into list rows after every page.
     */
    private final List<UserShareDetailItem> details = new ArrayList<UserShareDetailItem>();

    private ShareDetailView view;

    private UserShareArticleDetailAdapter adapter;

    /**
     * Must be set before attachView, which passes it to the adapter, and must carry an ArticleInfo
     * before any request, because requestPage reads the article id from it.
     */
    private UserShareCard shareInfo;

    /**
     * Created on the first showLoading and reused afterwards; hideLoading only dismisses it and
     * keeps the instance.
     */
    private LoadingDialog loadingDialog;

    /**
     * Raised by every request and by detachView, so callbacks still carrying an older value are
     * ignored.
     */
    private int requestSerial;

    public ShareDetailPresenter(Context context) {
        this.context = context;
    }

    public void setShareInfo(UserShareCard shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void attachView(ShareDetailView view) {
        this.view = view;
        // A new adapter is made on every attach and given the card and this presenter as its
        // loading listener.
        adapter = new UserShareArticleDetailAdapter(context);
        adapter.setShareInfo(shareInfo);
        adapter.setLoadingListener(this);
        ContentListView<Object, UserShareDetailItem> listView = view.getContentListView();
        listView.setupListView();
        listView.setAdapter(adapter);
        listView.setPullRefreshListener(this);
    }

    public void detachView() {
        view = null;
        // Raising the serial makes any request still in flight fail the check in onPage or
        // onPageError, so no answer reaches the detached view.
        requestSerial++;
        // Dismisses a dialog opened through showLoading so that it does not outlive the page.
        hideLoading();
    }

    public void loadData() {
        if (view == null) {
            return;
        }
        // When offline, the first load shows the no-network state and sends nothing. onRefresh and
        // onLoadMore skip this check and rely on the error path instead.
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showNoNetwork();
            return;
        }
        requestPage(0L, true);
    }

    @Override
    public void onRefresh() {
        // Starts again from the newest share; the rows already shown stay until the answer clears
        // them.
        requestPage(0L, true);
    }

    @Override
    public void onLoadMore() {
        // For example, if the last loaded detail has shareTime 1000, the next page asks for shares
        // before 1000. With no details loaded the cursor is 0, and the answer is appended to an
        // empty list.
        long time = details.isEmpty() ? 0L : details.get(details.size() - 1).getShareTime();
        requestPage(time, false);
    }

    @Override
    public void showLoading(String text) {
        // Built lazily on first use so a page that never shows the dialog never creates one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void requestPage(long time, boolean firstPage) {
        // Pre-increment, so this request owns the newest serial and any earlier request still
        // pending becomes stale.
        int serial = ++requestSerial;
        String articleId = shareInfo.getArticleInfo().getArticleId();
        Logger.d(TAG, "requestPage() articleId = " + articleId + ", time = " + time);
        loader.load(articleId, PAGE_SIZE, time, new PageCallback(this, serial, firstPage));
    }

    void onPage(int serial, boolean firstPage, ShareResult result) {
        // Drops answers that arrive after detachView or after a newer request.
        if (view == null || serial != requestSerial) {
            return;
        }
        ContentListView<Object, UserShareDetailItem> listView = view.getContentListView();
        // Both spinners are finished whichever gesture started the request, so neither is left
        // running.
        listView.finishRefresh();
        listView.finishLoadMore();
        if (firstPage) {
            details.clear();
        }
        // A null result or a null list adds nothing; on a first page this leaves details empty and
        // leads to the empty state.
        if (result != null && result.getShareInfos() != null) {
            details.addAll(result.getShareInfos());
        }
        List<ListItem<UserShareDetailItem>> items = new ArrayList<ListItem<UserShareDetailItem>>();
        // All rows are rebuilt from scratch on each page. The card and divider rows carry null
        // data, so three details give five rows.
        items.add(new ListItem<UserShareDetailItem>(TYPE_CARD, null));
        items.add(new ListItem<UserShareDetailItem>(TYPE_DIVIDER, null));
        for (UserShareDetailItem detail : details) {
            items.add(new ListItem<UserShareDetailItem>(TYPE_DETAIL, detail));
        }
        adapter.setData(null, new ListDataSet<ListItem<UserShareDetailItem>>(items));
        // Load-more stays enabled only while the answer reports more; a null result turns it off.
        listView.setLoadMoreEnabled(result != null && result.hasMore());
        // Empty is judged on the details alone, so the empty state shows even though the card and
        // divider rows were set.
        if (details.isEmpty()) {
            view.showEmpty();
        } else {
            view.showContent();
        }
    }

    void onPageError(int serial, boolean firstPage) {
        if (view == null || serial != requestSerial) {
            return;
        }
        ContentListView<Object, UserShareDetailItem> listView = view.getContentListView();
        listView.finishRefresh();
        listView.finishLoadMore();
        // A failed load-more with rows already showing keeps those rows and shows no error. A
        // failed first page, or a failed load-more with nothing loaded, switches to the no-network
        // or retry state.
        if (!firstPage && !details.isEmpty()) {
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
         * The presenter is held until the answer arrives. The serial and firstPage captured at
         * request time decide whether the answer is applied and how.
         */
        private final ShareDetailPresenter presenter;
        private final int serial;
        private final boolean firstPage;

        PageCallback(ShareDetailPresenter presenter, int serial, boolean firstPage) {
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
