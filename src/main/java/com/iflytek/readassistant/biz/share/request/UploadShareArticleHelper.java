/*
 * Builds and sends the article upload for sharing once a uid is available, acting as the
 * UidCallback that holds every request input. onUidSuccess fills an ArticleInfoMessage according
 * to the type: only the id for types 2, 4 and 0; title, content and an optional source URL
 * otherwise. Type 5 also gets the id, cover image URLs and the sub name. Speaker, background
 * music, rate and rate gain are added for every type, and source and schannel go on the outer
 * request. A missing required field sends an error to the callback and no request; otherwise
 * UploadShareArticleParser handles the reply.
 */
package com.iflytek.readassistant.biz.share.request;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.biz.listenfavorite.util.ArticleTagUtil;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleInfoMessage;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.UploadArticleResponse;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 上传文章信息的请求分发类
 */
final class UploadShareArticleHelper implements UidCallback {

    /**
     * All values are fixed at construction and read only when the uid callback fires.
     */
    final UploadShareArticleRequestHelper owner;
    final ArticleInfo article;
    final String type;
    final String source;
    final String schannel;
    final String speakerId;
    final String bgMusicId;
    final int rate;
    final boolean rateGain;
    final Callback callback;
    UploadShareArticleHelper(UploadShareArticleRequestHelper owner, final ArticleInfo article,
                             String type, String source, String schannel,
                             String speakerId, String bgMusicId, int rate,
                             boolean rateGain, Callback callback) {
        this.owner = owner;
        this.article = article;
        this.type = type;
        this.source = source;
        this.schannel = schannel;
        this.speakerId = speakerId;
        this.bgMusicId = bgMusicId;
        this.rate = rate;
        this.rateGain = rateGain;
        this.callback = callback;
    }

    /**
     * 上传文章信息
     */
    @Override
    public final void onUidSuccess() {
        Logger.debug("UploadShareArticleRequestHelper", "sendActionRequest() | uid success");
        ArticleRequest articleRequest = new ArticleRequest();
        // 上传类型
        articleRequest.type = type;
        // 上传信息：类型为2、4、0时只传文章id，否则传标题和内容
        ArticleInfoMessage articleInfoMessage = new ArticleInfoMessage();
        // type must not be null, because equals is called on it. For example, type 4 needs only a
        // non-empty article id, while type 1 needs a non-empty title and content.
        boolean isShareType = type.equals("2") || type.equals("4") ||
                type.equals("0");
        if (isShareType) {
            String articleId = article.getArticleId();
            if (!StringUtils.isEmpty(articleId)) {
                articleInfoMessage.articleId = articleId;
            } else {
                Logger.debug("UploadShareArticleRequestHelper", "sendRealRequest() | articleId is null");
                // Each missing required field reports code 300006 and returns before any request
                // is built.
                ErrorNotifier.notifyError(callback, "300006", "", -1L);
                return;
            }
        } else {
            String articleTitle = article.getTitle();
            if (!StringUtils.isEmpty(articleTitle)) {
                articleInfoMessage.title = articleTitle;
            } else {
                Logger.debug("UploadShareArticleRequestHelper", "sendRealRequest() | title is null");
                ErrorNotifier.notifyError(callback, "300006", "", -1L);
                return;
            }
            if (!StringUtils.isEmpty(article.getContent())) {
                articleInfoMessage.content = article.getContent();
            } else {
                Logger.debug("UploadShareArticleRequestHelper", "sendRealRequest() | content is null");
                ErrorNotifier.notifyError(callback, "300006", "", -1L);
                return;
            }
            // The source URL is optional and stays unset when it is empty.
            String sourceUrl = ArticleUrlBuilder.getSourceUrl(article);
            if (!StringUtils.isEmpty(sourceUrl)) {
                articleInfoMessage.sourceUrl = sourceUrl;
            }
        }
        // Type 5 is not in the id-only set, so by this point it has already passed the title and
        // content checks, and its id is added only when present.
        if ("5".equals(type)) {
            String id = article.getArticleId();
            if (!StringUtils.isEmpty(id)) {
                articleInfoMessage.articleId = id;
            }
            List<String> imageUrlList = new ArrayList<>();
            List<ArticleImageInfo> imageInfos = article.getImages();
            if (!CollectionUtils.isEmpty(imageInfos)){
                // For each image the origin URL is used, or the plain URL when the origin is
                // empty. Null entries and entries with neither URL are skipped. For example,
                // entries (origin a, url b), (empty origin, url c) and null give [a, c].
                for (ArticleImageInfo imageInfo : imageInfos) {
                    if (imageInfo == null) {
                        continue;
                    }
                    String imageUrl = imageInfo.getOriginUrl();
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = imageInfo.getUrl();
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        imageUrlList.add(imageUrl);
                    }
                }
            } else {
                // 图片列表为空时从扩展信息中解析图片
                final String customImageInfo = article.getExtraInfo();
                // The extra info is parsed only when the image list is empty, and a null parse
                // result adds nothing.
                String[] imageArray = ArticleTagUtil.parseImageUrls(customImageInfo);
                if (null != imageArray) {
                    imageUrlList.addAll(Arrays.asList(imageArray));
                }
            }
            // The sub name falls back to one parsed from the extra info and stays unset when both
            // are empty.
            String audioName = article.getSubName();
            if(TextUtils.isEmpty(audioName)){
                audioName = ArticleTagUtil.parseSubName(article.getExtraInfo());
            }
            if(!TextUtils.isEmpty(audioName)){
                articleInfoMessage.subName = audioName;
            }
            Logger.debug("UploadShareArticleRequestHelper", "sendRealRequest() image url list = "
                    + imageUrlList);
            // converImgs is always set for type 5, even to an empty array.
            String[] articleImages = imageUrlList.toArray(new String[0]);
            articleInfoMessage.converImgs = articleImages;
        }
        if (!StringUtils.isEmpty(speakerId)) {
            articleInfoMessage.speakerId = speakerId;
        }
        if (!StringUtils.isEmpty(bgMusicId)) {
            articleInfoMessage.bgMusicId = bgMusicId;
        }
        // rate and rateGain are always sent, even as 0 and false, whereas the string fields are
        // set only when they are non-empty.
        articleInfoMessage.rate = rate;
        articleInfoMessage.rateGain = rateGain;
        articleRequest.reqArticle = articleInfoMessage;
        if (!StringUtils.isEmpty(source)) {
            articleRequest.source = source;
        }
        if (!StringUtils.isEmpty(schannel)) {
            articleRequest.schannel = schannel;
        }
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        // A compressed protobuf POST with cmd 1006 to the same endpoint as the sensitive-word
        // check.
        RequestBuilder
                .create(UploadArticleResponse.class, requestFactory)
                .setCmd("1006")
                .setVersion("1.0")
                .usePost()
                .enableCompress()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new UploadShareArticleParser(callback))
                .setUrl("http://api.audioapp.example/article")
                .setRequestBody(articleRequest)
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))
                .send();
    }

    @Override
    public final void onUidError() {
        // 获取uid：uid错误
        Logger.debug("UploadShareArticleRequestHelper", "uidError() | uid error");
        // No request is sent; the callback gets code 300004, as in the sensitive-word helper.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
