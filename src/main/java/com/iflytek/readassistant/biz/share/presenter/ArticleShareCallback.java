/*
 * Handles the reply to an article share request and turns it into a share image. onResult checks
 * the reply and the presenter's shareData, posts a ShareEvent and refreshes listen records. It
 * then shows the preparing state, picks an image URL and hands loading to Glide with a
 * ShareImageTarget that finishes the share. Any failed check goes to onError, which hides
 * progress, shows a toast or a dialog depending on the error code, and reports against
 * shareTarget. ShareImageTarget reads the presenter's context, shareCallback and progress methods
 * through this callback.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.listenfavorite.util.ArticleTagUtil;
import com.iflytek.readassistant.biz.session.userdata.ListenRecordManager;
import com.iflytek.readassistant.biz.share.channel.ShareReporter;
import com.iflytek.readassistant.biz.share.entities.ShareArticleResult;
import com.iflytek.readassistant.biz.share.event.ShareEvent;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 分享数据请求回调
 */
final class ArticleShareCallback implements Callback {
    final ArticleSharePresenter presenter;
    /**
     * Unlike presenter, this field is not final. ShareImageTarget reads it as the channel to send
     * to and to report against.
     */
    ShareChannel shareTarget;

    public ArticleShareCallback(ArticleSharePresenter presenter, ShareChannel shareTarget) {
        this.presenter = presenter;
        this.shareTarget = shareTarget;
    }

    @Override
    public final void onResult(Object result, long id) {
        // A null result passes this cast and is caught by the check below. The same error path is
        // taken when the presenter has no shareData or no article.
        ShareArticleResult shareArticleData = (ShareArticleResult) result;
        if (shareArticleData == null || presenter.shareData == null
                || presenter.shareData.getArticle() == null) {
            Logger.warn("ArticleSharePresenter", "onResult()| result is null");
            onError("801706", "", -1);
            return;
        }
        // 分享标题
        String title = shareArticleData.getTitle();
        String shareUrl = shareArticleData.getShareUrl();
        // An empty share URL is handled like a missing reply, with the same code 801706.
        if (StringUtils.isEmpty(shareUrl)) {
            Logger.warn("ArticleSharePresenter", "onResult()| shareUrl is null");
            onError("801706", "", -1);
            return;
        }

        // 触发分享回调
        EventBusHelper.getBus(EventBusChannel.SHARE).post(new ShareEvent());
        ListenRecordManager.getInstance().refresh();
        ArticleSharePresenter.showPreparing(presenter);

        Article data = presenter.shareData.getArticle();
        final String articleId = data.getId();
        ArticleInfo articleInfo = ArticleConverter.toArticleInfo(data);
        String firstPicUrl = ArticleViewUtils.getFirstPicUrl(articleInfo);
        // When the article has no picture URL, the first entry of its split tag string is used
        // instead. If there is no tag either, firstPicUrl goes to Glide as it is.
        if (TextUtils.isEmpty(firstPicUrl)) {
            String[] tagStrArray = ArticleTagUtil.splitTags(articleInfo.getTagString());
            if (tagStrArray != null && tagStrArray.length > 0) {
                firstPicUrl = tagStrArray[0];
            }
        }
        // 文章图片
        GlideRequestHelper.wrap(Glide.with(presenter.context.getApplicationContext()))
                .load(firstPicUrl)
                .withDefaultOptions()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ra_ic_app_logo_for_share)
                .error(R.drawable.ra_ic_app_logo_for_share)
                .into(new ShareImageTarget(this, articleId, shareUrl, title));
    }

    @Override
    public final void onError(String errorCode, String errorDetail, long id) {
        Logger.warn("ArticleSharePresenter", "onError()| errorCode= " + errorCode
                + ", errorDetail = " + errorDetail + ", requestId= " + id);
        presenter.hideProgress();
        // Code 200010 shows the detail text, or a generic message when the detail is empty. Code
        // 200002 shows the detail in a dialog, which needs presenter.context to be an Activity or
        // the cast throws.
        if ("200010".equals(errorCode)) {
            String errorDesc = TextUtils.isEmpty(errorDetail) ?
                    "分享失败" : errorDetail;
            presenter.showToast(errorDesc);
        } else if("200002".equals(errorCode)) {
            new AlertDialogBuilder()
                    .setMessage(errorDetail)
                    .setPositiveText("知道了")
                    .build().show((Activity) presenter.context);
        }else { // 其它情况Toast显示
            presenter.showToast("分享失败");
        }
        // Runs on every error path and always reports code 801706 with an empty detail, not the
        // incoming errorCode.
        ShareReporter.reportResult(presenter.shareCallback, shareTarget, "801706", "");
    }
}
