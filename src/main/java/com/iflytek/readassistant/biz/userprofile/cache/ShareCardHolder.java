/*
 * Static one-slot handoff for share cards. The setter stores the list reference itself, and the
 * getter returns it until it is replaced; setShareCards(null) clears it. Both methods synchronize
 * on the class.
 */
package com.iflytek.readassistant.biz.userprofile.cache;

import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;

import java.util.List;

/**
 * 打开批量管理页时交给它的分享卡片（卡片较多，不经Intent传递）
 */
public final class ShareCardHolder {

    private static List<UserShareCard> shareCards;

    private ShareCardHolder() {
    }

    public static synchronized void setShareCards(List<UserShareCard> cards) {
        shareCards = cards;
    }

    public static synchronized List<UserShareCard> getShareCards() {
        return shareCards;
    }
}
