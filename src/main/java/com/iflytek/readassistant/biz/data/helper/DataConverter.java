/*
 * Turns share data from the protocol layer into UI models: raw JSON strings become
 * UserShareDetailItem, and ShareItem messages become UserShareCard. Both conversions return a new
 * non-null list, skip entries that cannot be converted, and fill missing JSON fields with
 * org.json's opt defaults.
 */
package com.iflytek.readassistant.biz.data.helper;

import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareDetailItem;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.ShareItem;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享协议数据转为分享卡片和分享明细
 */
public final class DataConverter {

    private DataConverter() {
    }

    /**
     * 分享明细：每项是json {"shareId","channel","shareTime","listenCount"}，解析不出的项被略过
     *
     * @return 明细列表，不为null
     */
    public static List<UserShareDetailItem> convert(String[] shareInfos) {
        List<UserShareDetailItem> details = new ArrayList<UserShareDetailItem>();
        if (shareInfos == null) {
            return details;
        }
        for (String shareInfo : shareInfos) {
            // A null result from parseJson drops the entry, so a detail is never built from text
            // that could not be parsed.
            JSONObject json = JsonUtils.parseJson(shareInfo);
            if (json == null) {
                continue;
            }
            UserShareDetailItem detail = new UserShareDetailItem();
            // Defaults apply per key: {"shareId":"s1"} gives channel "", shareTime 0 and
            // listenCount 0.
            detail.setShareId(json.optString("shareId"));
            detail.setChannel(json.optString("channel"));
            detail.setShareTime(json.optLong("shareTime"));
            detail.setListenCount(json.optInt("listenCount"));
            details.add(detail);
        }
        return details;
    }

    /**
     * 分享的文章：文章取自消息本身，分享类型、分享次数、收听人数和来源类型取自extraInfo
     * （json {"shareType","shareCount","listenCount","sourceType"}）；没有文章id的项被略过
     *
     * @return 卡片列表，不为null
     */
    public static List<UserShareCard> convert(ShareItem[] shareItems) {
        List<UserShareCard> cards = new ArrayList<UserShareCard>();
        if (shareItems == null) {
            return cards;
        }
        for (ShareItem shareItem : shareItems) {
            // Entries for which toArticleInfo returns null are skipped entirely, so the card list
            // can be shorter than shareItems.
            ArticleInfo articleInfo = JsonUtils.toArticleInfo(shareItem);
            if (articleInfo == null) {
                continue;
            }
            UserShareCard card = new UserShareCard();
            card.setArticleInfo(articleInfo);
            JSONObject extra = JsonUtils.parseJson(shareItem.extraInfo);
            // Without parsable extraInfo the card is still added; it keeps the article, and its
            // share fields stay at their defaults.
            if (extra != null) {
                card.setShareType(extra.optString("shareType"));
                card.setShareCount(extra.optInt("shareCount"));
                card.setListenCount(extra.optInt("listenCount"));
                card.setCategory(toSourceType(extra.optString("sourceType")));
            }
            cards.add(card);
        }
        return cards;
    }

    private static ArticleSourceType toSourceType(String name) {
        // The match on the enum constant name is exact and case-sensitive: "url_parse" gives
        // ArticleSourceType.url_parse, while "URL_PARSE", "" or an unknown name gives unknown.
        for (ArticleSourceType type : ArticleSourceType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return ArticleSourceType.unknown;
    }
}
