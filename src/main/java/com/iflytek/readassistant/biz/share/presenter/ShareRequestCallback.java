/*
 * Handles the result of an article upload made for sharing. On success it ends the share with the
 * server's id and URL, posts a ShareEvent, refreshes listen records and opens the home screen with
 * the share action. On error it only hides progress and shows a toast. Everything is reached
 * through the ArticleUploadListener passed in, which must hold a presenter whose context is
 * already set.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.userdata.ListenRecordManager;
import com.iflytek.readassistant.biz.share.entities.ShareArticleResult;
import com.iflytek.readassistant.biz.share.event.ShareEvent;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.callback.SimpleResultCallback;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 分享结果回调类
 */
final class ShareRequestCallback extends SimpleResultCallback {
    final ArticleUploadListener presenter;

    ShareRequestCallback(ArticleUploadListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object result, long threadId) {
        super.onResult(result, threadId);
        // Expects a ShareArticleResult, the type that UploadShareArticleParser produces.
        final ShareArticleResult shareArticleResult = (ShareArticleResult) result;
        // Progress is hidden before finishShare closes the dialog and passes the server's article
        // id and share URL to the share callback.
        presenter.sharePresenter.hideProgress();
        presenter.sharePresenter.finishShare(presenter.shareChannel, shareArticleResult.getArticleId(),
                shareArticleResult.getShareUrl());
        // 分享成功通知事件
        EventBusHelper.getBus(EventBusChannel.C).post(new ShareEvent());
        ListenRecordManager.getInstance().refresh();
        // 跳转至首页
        final Intent intent = new Intent(presenter.sharePresenter.context, Home.class);
        intent.setAction("com.iflytek.readassistant.listenreader.ACTION_ENTER_SHARE");
        // NEW_TASK lets startActivity work when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        presenter.sharePresenter.context.startActivity(intent);
        // 取消页面切换动画
        final Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            topActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onError(String code, String desc, long threadId) {
        // The dialog stays open, and the share callback is not called on failure.
        super.onError(code, desc, threadId);
        // 分享失败提示错误
        presenter.sharePresenter.hideProgress();
        ToastHelper.show(presenter.sharePresenter.context, "分享失败");
    }
}
