/*
 * Turns the upload response into a ShareArticleResult that holds the server's article id and share
 * URL, which ShareRequestCallback reads to finish the share. The callback is handed to
 * ProtobufResultHandler at construction.
 */
package com.iflytek.readassistant.biz.share.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.biz.share.entities.ShareArticleResult;
import com.iflytek.readassistant.dependency.generated.proto.UploadArticleResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 上传文章信息结果解析类
 */
final class UploadShareArticleParser extends ProtobufResultHandler {
    @Override
    protected final Object parseResult(Object msgObj) {
        // 上传文章结果封装
        final UploadArticleResponse response = (UploadArticleResponse) msgObj;
        final ShareArticleResult shareArticleResult = new ShareArticleResult();
        //  文章ID
        shareArticleResult.setArticleId(response.articleId);
        // Copied as received with no empty check, so an absent URL reaches finishShare as it is.
        shareArticleResult.setShareUrl(response.shareUrl);
        return shareArticleResult;
    }

    /**
     * 构造上传文章结果解析对象
     *
     * @param callback 结果回调
     */
    public UploadShareArticleParser(Callback callback) {
        super(callback);
    }
}
