/*
 * Displays the user's share list through a presenter. setupContent looks up the views, creates
 * ShareListPresenter, attaches this page as its ShareListView, shows the share count from
 * ListenRecordManager and asks the presenter to load. The presenter then drives the page through
 * the show callbacks and reads the list widget from getContentListView. Session, share-change and
 * playback events make the presenter reload. onDestroy detaches the presenter and sets it to null,
 * and refreshData checks for that null.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.session.user.model.ListenRecord;
import com.iflytek.readassistant.biz.session.userdata.ListenRecordManager;
import com.iflytek.readassistant.biz.session.userdata.SessionChangedEvent;
import com.iflytek.readassistant.biz.share.event.ShareChangedEvent;
import com.iflytek.readassistant.biz.share.event.ShareEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentSwitchedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayErrorEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayStartEvent;
import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.presenter.share.ShareListPresenter;
import com.iflytek.readassistant.biz.userprofile.presenter.share.ShareListView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 我的分享列表页
 */

public final class UserSharePage extends BaseLazyFragment implements ShareListView
{

    private TextView shareTitle;
    private ContentListView<Object, UserShareCard> contentListView;
    private ErrorView errorView;
    private View manageButton;
    /**
     * Created in setupContent and set to null in onDestroy, so code that runs after destruction
     * must check it for null.
     */
    ShareListPresenter presenter;

    @Override
    public final void setupContent(View contentView) {
        shareTitle = (TextView) contentView.findViewById(R.id.share_list_title);
        contentListView = (ContentListView<Object, UserShareCard>) contentView
                .findViewById(R.id.user_share_content_list_view);
        errorView = (ErrorView) contentView.findViewById(R.id.user_share_error_view);

        manageButton = contentView.findViewById(R.id.btn_manager);

        presenter = new ShareListPresenter(getContext());
        // The page is attached before loadData is called, so the presenter has a view to send its
        // results to.
        presenter.attachView(this);

        ListenRecord shareRecord = ListenRecordManager.getInstance().getRecord();
        // A missing record shows as a count of 0, for example "我的分享: 0篇".
        showShareCount(shareRecord != null ? shareRecord.getCount() : 0);

        manageButton.setOnClickListener(new ManageClickListener(this));

        presenter.loadData();

        // 绑定,让换肤生效
        SkinHelper.with(contentView).apply(true);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_activity_user_share;
    }

    @Override
    protected final int[] getEventBusIds() {
        // The user, session and history channel ids this page gives its base class. The playback
        // events handled below come on the history channel.
        return new int[] { EventBusChannel.USER_CHANNEL, EventBusChannel.SESSION_CHANNEL,
                EventBusChannel.HISTORY_CHANNEL };
    }

    private void showShareCount(int count) {
        shareTitle.setText("我的分享: " + count + "篇");
    }

    /**
     * Event handler.
     *
     * @param event Route event.
     */
    public final void onEventMainThread(RouteEvent event) {
        // A session change re-reads the count and reloads the list. ShareEvent is ignored on
        // purpose. ShareChangedEvent calls the presenter directly. The five playback events go
        // through refreshData, which has a null check.
        if (event instanceof SessionChangedEvent) {
            // 会话改变，刷新分享记录
            ListenRecord shareRecord = ListenRecordManager.getInstance().getRecord();
            showShareCount(shareRecord != null ? shareRecord.getCount() : 0);

            presenter.reload();

        } else if (event instanceof ShareEvent) {
            // 分享事件不需要处理
        } else if (event instanceof ShareChangedEvent) {
            presenter.reload();
        } else if (event instanceof DocumentChangedEvent) {
            refreshData();
        } else if (event instanceof PlayStartEvent) {
            refreshData();
        } else if (event instanceof DocumentSwitchedEvent) {
            refreshData();
        } else if (event instanceof PlayPauseEvent) {
            refreshData();
        } else if (event instanceof PlayErrorEvent) {
            refreshData();
        }
    }

    // 刷新播报内容
    private void refreshData() {
        // presenter is null once onDestroy has run, so a late event does nothing instead of
        // failing.
        if (presenter != null) {
            presenter.reload();
        }
    }

    /**
     * 调用startActivityForResult的方法后，返回时会执行此方法。
     * 
     * @param requestCode 从哪个请求调用过来的
     * @param resultCode 结果码：成功，失败，取消
     * @param data 返回的数据
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The record is cleared only when the returned intent has "deleted" set to true. A null
        // intent, or an intent without the extra, leaves the record as it is.
        if (data != null) {
            if (data.getBooleanExtra("deleted", false)) {
                ListenRecordManager.getInstance().clearRecord();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The presenter is detached before the reference is dropped, so it no longer calls back
        // into a destroyed page.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public final void showError(String text) {
        // The error view is shown without hiding the list, and with no refresh action.
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(text).showErrorWithRefresh(null);
    }

    @Override
    public final void showContent() {
        contentListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showEmpty() {
        // Uses the same visibility as showContent: the list is visible and the error view is
        // hidden.
        contentListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showRetryError(boolean retry, String text) {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The retry listener is wired only when retry is true. Otherwise the error has no click
        // action.
        errorView.setErrorText(text).showErrorWithRefresh(
                retry ? retryListener : null);
    }

    @Override
    public final void showNoNetwork() {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Fixed no-network text, with both the retry and the settings options. Retry uses the same
        // listener as showRetryError.
        errorView.setErrorText("网络未连接").showErrorWithRetryAndSettings(retryListener);
    }

    /**
     * A field initializer, so it is set when the page object is built. That is before setupContent
     * starts the presenter that may use it.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);

    /**
     * Gives the presenter the list widget that holds the share cards.
     */
    @Override
    public final ContentListView<Object, UserShareCard> getContentListView() {
        return contentListView;
    }
}
