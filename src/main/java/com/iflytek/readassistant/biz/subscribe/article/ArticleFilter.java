/*
 * Turns an article response into the list handed to the request callback, keeping only articles
 * that have a title.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class ArticleFilter extends ProtobufResultHandler {

    public ArticleFilter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object msg) {
        // A null parse result is passed on as null, while an empty parse gives an empty list
        // rather than null.
        final List<ArticleInfo> list = JsonUtils.parseList(((ArticleResponse) msg).articles);
        if (list == null) {
            return null;
        } else {
            List<ArticleInfo> articleList = new ArrayList<ArticleInfo>();
            // Drops null entries and entries whose title is null or empty, and keeps the order of
            // the rest. For example, [A titled "x", null, B titled ""] yields [A]. Only the title
            // is checked.
            for (ArticleInfo articleInfo : list) {
                boolean legal;
                if (articleInfo == null) {
                    legal = false;
                } else if (TextUtils.isEmpty(articleInfo.getTitle())) {
                    Logger.info("GetArticleDetailRequestHelper",
                            "isLegal()" + "| title and content is empty");
                    legal = false;
                } else {
                    legal = true;
                }
                if (legal) {
                    articleList.add(articleInfo);
                }
            }
            return articleList;
        }
    }
}
