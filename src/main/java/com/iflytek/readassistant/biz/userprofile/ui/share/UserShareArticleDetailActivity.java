/*
 * Shows the share details of one article, taken from a UserShareCard passed as the serializable
 * extra "EXTRA_SHARE_CARD_INFO". onCreate checks three things in turn: the intent, the card, and
 * an article with a non-empty id. If any check fails, it shows a toast and finishes without
 * looking up views or creating a presenter. On success, the card is given to ShareDetailPresenter
 * before the presenter is attached and told to load. The presenter then drives the show* methods
 * to switch between contentListView and errorView.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareDetailItem;
import com.iflytek.readassistant.biz.userprofile.presenter.share.ShareDetailPresenter;
import com.iflytek.readassistant.biz.userprofile.presenter.share.ShareDetailView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 *   分享明细页面
 */
public class UserShareArticleDetailActivity extends BaseActivity implements ShareDetailView {

    /** 页面标题 */
    private PageTitleView titleView;

    /** 内容列表 */
    private ContentListView<Object, UserShareDetailItem> contentListView;

    /** 错误视图 */
    private ErrorView errorView;

    /** 分享卡片信息 */
    private UserShareCard shareCardInfo;

    /**
     * Stays null when the launch parameters are invalid, which is why onDestroy checks it.
     */
    ShareDetailPresenter presenter;

    private View.OnClickListener retryListener = new DetailRetryClickListener(this);

    @Override
    protected final boolean isFeatureEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_share_detail);

        // Each check runs only if the earlier ones passed, so later steps never dereference a null
        // intent or card.
        boolean paramValid = true;
        Intent intent = getIntent();
        if (intent == null) {
            paramValid = false;
        }

        if (paramValid) {
            // The extra must be a UserShareCard; any other Serializable type would throw
            // ClassCastException here.
            shareCardInfo = (UserShareCard) intent.getSerializableExtra("EXTRA_SHARE_CARD_INFO");
            if (shareCardInfo == null) {
                paramValid = false;
            }
        }
        if (paramValid) {
            ArticleInfo article = shareCardInfo.getArticleInfo();
            // Both a null article and an empty article id count as invalid, since the detail data
            // is keyed by that article.
            if (article == null || TextUtils.isEmpty(article.getArticleId())) {
                paramValid = false;
            }
        }

        // After finish(), titleView, contentListView, errorView and presenter all stay null.
        if (!paramValid) {
            showToast("参数错误");
            finish();
        } else {
            titleView = (PageTitleView) findViewById(R.id.page_title_view);
            titleView.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
                    .setTitleSize(17.0F).setTitle("分享明细");
            contentListView = (ContentListView<Object, UserShareDetailItem>) findViewById(
                    R.id.user_share_content_list_view);
            errorView = (ErrorView) findViewById(R.id.user_share_error_view);

            presenter = new ShareDetailPresenter(this);
            // The share card must be set before attachView and loadData so that the load knows
            // which article to fetch.
            presenter.setShareInfo(shareCardInfo);
            presenter.attachView(this);

            presenter.loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The guard matters here because presenter was never created when validation failed.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public final void showError(String errMsg) {
        errorView.setVisibility(View.VISIBLE);
        // Passes no click listener and leaves contentListView's visibility unchanged, unlike the
        // retry variants below.
        errorView.setErrorText(errMsg).showErrorWithRefresh(null);
    }

    @Override
    public final void showContent() {
        contentListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmpty() {
        contentListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showRetryError(boolean showRefresh, String promptText) {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // When showRefresh is false, null is passed, so there is no retry action.
        errorView.setErrorText(promptText).showErrorWithRefresh(showRefresh ? retryListener : null);
    }

    @Override
    public final void showNoNetwork() {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The no-network prompt reuses the same DetailRetryClickListener as showRetryError.
        errorView.setErrorText("网络未连接")
                .showErrorWithRetryAndSettings(retryListener);
    }

    @Override
    public final ContentListView<Object, UserShareDetailItem> getContentListView() {
        return contentListView;
    }
}
