/*
 * Shares an article in two stages, upload and then send. doShare picks an upload type from the
 * article: type 2 uploads at once with ArticleShareCallback, while other types first go through a
 * sensitive-word check whose ArticleUploadListener uploads on a clean result. showPreparing,
 * drawPlayIcon and sendShare are static package-level helpers that take the presenter explicitly,
 * and sendShare hands title, share URL and image to the ShareImageSender model that
 * ShareModuleImpl.start attached.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.share.request.SensitiveWordCheckRequestHelper;
import com.iflytek.readassistant.biz.share.request.ShareImageSender;
import com.iflytek.readassistant.biz.share.request.UploadShareArticleRequestHelper;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.SharePlatform;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 分享文章：先把文章上传到服务得到分享页地址，再把标题、地址和带播放图标的文章图片发给渠道。
 * 服务上已有的文章（本地没有正文）只上传文章id；带正文的文章先做敏感词检测，通过后上传，发布到“我的分享”
 */
public final class ArticleSharePresenter extends BaseSharePresenter {

    private static final String TAG = "ArticleSharePresenter";

    /**
     * 上传类型：服务上已有的文章，只传文章id
     */
    static final String TYPE_SERVER_ARTICLE = "2";
    /**
     * 上传类型：链接解析的文章，传标题、正文和原文地址
     */
    static final String TYPE_URL_ARTICLE = "3";
    /**
     * 上传类型：用户自己的文字，传标题和正文
     */
    static final String TYPE_USER_ARTICLE = "1";

    final UploadShareArticleRequestHelper uploadHelper = new UploadShareArticleRequestHelper();

    private final SensitiveWordCheckRequestHelper checkHelper = new SensitiveWordCheckRequestHelper();

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needBindPhone() {
        return true;
    }

    @Override
    protected void doShare(ShareChannel shareChannel) {
        Article article = shareData.getArticle();
        // Returns before showProgress, so this failure leaves no progress on screen.
        if (article == null) {
            showToast("分享失败");
            return;
        }
        ArticleInfo articleInfo = ArticleConverter.toArticleInfo(article);
        String type = getUploadType(article, shareData.getSourceType());
        // Progress covers the whole request chain; ArticleUploadListener hides it on a failed
        // check.
        showProgress();
        // Server-side articles skip the sensitive-word check and upload straight away.
        if (TYPE_SERVER_ARTICLE.equals(type)) {
            upload(articleInfo, type, shareChannel, new ArticleShareCallback(this, shareChannel));
        } else {
            checkHelper.check(ReqArticle.from(articleInfo), type,
                    new ArticleUploadListener(this, shareChannel, articleInfo, type));
        }
    }

    /**
     * 上传文章
     */
    final void upload(ArticleInfo articleInfo, String type, ShareChannel shareChannel,
                      com.iflytek.ys.core.callback.Callback callback) {
        ArticleSourceType sourceType = shareData.getSourceType();
        // The source type goes as its enum name, e.g. url_parse, or as null when the caller gave
        // none.
        uploadHelper.upload(articleInfo, type, sourceType == null ? null : sourceType.name(),
                getChannelCode(shareChannel), null, null, 0, false, callback);
    }

    /**
     * 本地没有正文而有id的文章在服务上，只传id；链接解析的文章另传原文地址；其它为用户自己的文字
     */
    private static String getUploadType(Article article, ArticleSourceType sourceType) {
        // Empty content with id "abc" gives type 2 whatever the source; content with source
        // url_parse gives 3; content with another source, or no content and no id, gives 1.
        if (TextUtils.isEmpty(article.getContent()) && !TextUtils.isEmpty(article.getId())) {
            return TYPE_SERVER_ARTICLE;
        }
        if (sourceType == ArticleSourceType.url_parse) {
            return TYPE_URL_ARTICLE;
        }
        return TYPE_USER_ARTICLE;
    }

    /**
     * 渠道编号：1朋友圈，2微信好友，3微博，4QQ好友，5QQ空间，6其它应用
     */
    static String getChannelCode(ShareChannel shareChannel) {
        // A null channel, or any platform outside these five, gives 6.
        SharePlatform platform = shareChannel == null ? null : shareChannel.getPlatform();
        if (platform == SharePlatform.WX_TIME_LINE) {
            return "1";
        } else if (platform == SharePlatform.WX_FRIEND) {
            return "2";
        } else if (platform == SharePlatform.WB) {
            return "3";
        } else if (platform == SharePlatform.QQ_FRIEND) {
            return "4";
        } else if (platform == SharePlatform.QQ_QZONE) {
            return "5";
        }
        return "6";
    }

    /**
     * 在文章图片中间画上播放图标，得到新的图片
     */
    static Bitmap drawPlayIcon(Bitmap articleBitmap, Bitmap playIcon) {
        // Works on a mutable ARGB_8888 copy, so the caller's bitmap is never drawn on; with a null
        // icon the plain copy is returned.
        Bitmap shareBitmap = articleBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (playIcon != null) {
            Canvas canvas = new Canvas(shareBitmap);
            // E.g. a 600x400 image with a 100x100 icon gives left 250, top 150; /2f keeps half
            // pixels, and an icon larger than the image gets negative offsets and is clipped.
            float left = (shareBitmap.getWidth() - playIcon.getWidth()) / 2f;
            float top = (shareBitmap.getHeight() - playIcon.getHeight()) / 2f;
            canvas.drawBitmap(playIcon, left, top, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return shareBitmap;
    }

    /**
     * 把文章标题、分享页地址和图片发给渠道
     */
    static void sendShare(ArticleSharePresenter presenter, ShareChannel shareChannel, String articleId,
                            String shareUrl, Bitmap shareBitmap) {
        Article article = presenter.shareData.getArticle();
        // The title is null when the article is missing.
        String title = article == null ? null : article.getTitle();
        Logger.d(TAG, "send() articleId = " + articleId + ", shareUrl = " + shareUrl);
        // The cast works because ShareModuleImpl.start set a ShareImageSender as the model;
        // articleId is only logged.
        boolean sent = ((ShareImageSender) presenter.model).send(presenter.context, shareChannel, title, shareUrl,
                presenter.shareData.getDesc(), shareBitmap);
        if (!sent) {
            presenter.showToast("分享失败");
        }
    }

    /**
     * 上传完成、开始准备文章图片：显示进度
     */
    static void showPreparing(ArticleSharePresenter presenter) {
        presenter.showProgress();
    }
}
