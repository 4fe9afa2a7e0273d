/*
 * Shows the user's list of shared articles, with a title holding the article count from
 * ListenRecordManager and a right-hand "管理" action. Loading is delegated to ShareListPresenter,
 * which reports back through the ShareListView methods here to switch between contentListView and
 * errorView. The activity listens on the SESSION event channel and rewrites the title count when a
 * SessionChangedEvent arrives. When a returned result carries deleted=true, the list is reloaded
 * and the cached listen record is cleared. The presenter is attached before loadData and detached
 * in onDestroy.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.session.user.model.ListenRecord;
import com.iflytek.readassistant.biz.session.userdata.ListenRecordManager;
import com.iflytek.readassistant.biz.session.userdata.SessionChangedEvent;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.presenter.share.ShareListPresenter;
import com.iflytek.readassistant.biz.userprofile.presenter.share.ShareListView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 *   "我的分享"页面
 */
public class UserShareArticleActivity extends BaseActivity implements ShareListView {

    /** 页面标题 */
    private PageTitleView titleView;

    /** 内容列表 */
    private ContentListView<Object, UserShareCard> contentListView;

    /** 错误视图 */
    private ErrorView errorView;

    /**
     * Package-private; created in onCreate and set to null in onDestroy.
     */
    ShareListPresenter presenter;

    /**
     * Built when the field is initialised, holding this activity; showRetryError and showNoNetwork
     * share this one instance.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);

    @Override
    protected final boolean isFeatureEnabled() {
        return true;
    }

    @Override
    protected final int[] getEventChannels() {
        // SESSION is the only channel subscribed, so onEventMainThread only receives events posted
        // there.
        return new int[] {EventBusChannel.SESSION};
    }

    @Override
    public void onEventMainThread(RouteEvent event) {
        // Other RouteEvent types are ignored; with a null record the title keeps its previous
        // text.
        if (event instanceof SessionChangedEvent) {
            ListenRecord record = ListenRecordManager.getInstance().getRecord();
            if (record != null) {
                // For example, a count of 3 gives the title "我的分享·3篇".
                int articleCount = record.getCount();
                // 更新标题
                titleView.setTitle("我的分享·" + articleCount + "篇");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_share);

        titleView = findViewById(R.id.page_title_view);
        titleView.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
                .setTitleSize(17.0F);
        contentListView = findViewById(R.id.user_share_content_list_view);
        errorView = findViewById(R.id.user_share_error_view);
        // The presenter is attached to this view before loadData runs, so its callbacks have a
        // view to update.
        presenter = new ShareListPresenter(this);
        presenter.attachView(this);
        ListenRecord record = ListenRecordManager.getInstance().getRecord();
        // "--" stands in for the count until a record exists; a count of 5 gives "我的分享·5篇".
        String articleCount = "--";
        if (record != null) {
            articleCount = record.getCount() + "";
        }
        titleView.setTitle("我的分享·" + articleCount + "篇")
                .setRightText("管理").setRightTextColor(R.color.ra_color_main)
                .setRightTextVisible(true).setRightTextClickListener(new ManageClickListener(this));

        // Runs last, after every view is looked up, because the show* callbacks touch
        // contentListView and errorView.
        presenter.loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any result whose intent has the extra "deleted" set to
        // true triggers this; a null intent or a missing extra changes nothing.
        if (data != null && data.getBooleanExtra("deleted", false)) {
            // 刷新数据
            presenter.reload();
            // Clears the cached listen record, which is where the title count comes from.
            ListenRecordManager.getInstance().clearRecord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check lets onDestroy run a second time without detaching again.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public final void showError(String errMsg) {
        errorView.setVisibility(View.VISIBLE);
        // Unlike showRetryError, this passes no click listener and leaves contentListView's
        // visibility as it is.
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
        // When showRefresh is false, null is passed, so the error is shown without the retry
        // listener.
        errorView.setErrorText(promptText).showErrorWithRefresh(showRefresh ? retryListener : null);
    }

    @Override
    public final void showNoNetwork() {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The network prompt reuses the shared retryListener for its retry action.
        errorView.setErrorText("网络未连接")
                .showErrorWithRetryAndSettings(retryListener);
    }

    @Override
    public final ContentListView<Object, UserShareCard> getContentListView() {
        return contentListView;
    }
}
