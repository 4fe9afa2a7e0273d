/*
 * Share request result holding share cards, share details and a more-pages flag.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareDetailItem;
import com.iflytek.readassistant.route.common.entities.ArticleListResult;

import java.util.List;

/**
 * 分享请求的结果：分享的文章（卡片）、分享明细，以及是否还有更多
 */
public class ShareResult extends ArticleListResult {

    private List<UserShareCard> articleInfos;

    private List<UserShareDetailItem> shareInfos;

    private boolean more;

    public List<UserShareCard> getArticleInfos() {
        return articleInfos;
    }

    public void setArticleInfos(List<UserShareCard> articleInfos) {
        this.articleInfos = articleInfos;
    }

    public List<UserShareDetailItem> getShareInfos() {
        return shareInfos;
    }

    public void setShareInfos(List<UserShareDetailItem> shareInfos) {
        this.shareInfos = shareInfos;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Forwarding to the parent keeps the inherited flag in step, while the local copy backs
        // hasMore below.
        super.setHasMore(hasMore);
        this.more = hasMore;
    }

    /**
     * Reads only the local copy, so it reflects values passed through setHasMore and is false
     * until that is called.
     */
    public boolean hasMore() {
        return more;
    }
}
