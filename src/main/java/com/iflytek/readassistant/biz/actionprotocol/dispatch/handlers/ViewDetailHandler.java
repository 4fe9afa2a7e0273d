/*
 * Opens the detail page for one article. The article is built from the optional extra JSON, and
 * the articleId parameter always sets its id.
 */
package com.iflytek.readassistant.biz.actionprotocol.dispatch.handlers;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandler;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Map;

/**
 * 查看文章详情的协议（viewDetail）：参数articleId为文章id，extra可带文章信息（JSON，键为ArticleInfo的字段名）；
 * 打开该文章的详情页
 */
public final class ViewDetailHandler implements ProtocolHandler {
    private static final String TAG = "ViewDetailHandler";

    @Override
    public boolean handleImpl(Map<String, String> paramMap) {
        String articleId = paramMap == null ? null : paramMap.get("articleId");
        Logger.d(TAG, "handleImpl()| articleId = " + articleId);
        // An article id is required; without it nothing opens and false is returned.
        if (TextUtils.isEmpty(articleId)) {
            return false;
        }
        // Parses the optional extra; a missing or unparseable extra leaves articleInfo null here.
        ArticleInfo articleInfo = JsonUtils.parseArticleInfo(paramMap.get("extra"));
        if (articleInfo == null) {
            articleInfo = new ArticleInfo();
        }
        // Set after parsing, so this id wins over any id the extra carried.
        articleInfo.setArticleId(articleId);
        // The source type is unknown because the article came from a protocol link, and the flag
        // asks for the page with its action area shown.
        return ActivityLauncher.startBrowser(ReadAssistantApp.getAppContext(),
                BrowserData.create(articleInfo, ArticleSourceType.unknown, DetailPageFlag.FLAG_SHOW_WITH_ACTION));
    }
}
