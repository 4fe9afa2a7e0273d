/*
 * Maps a list item to the integer view type the article adapter uses to pick a row template. Rows
 * the list inserts itself carry their view type in type and are returned as is. Only server cards
 * (type 0) are inspected, and the checks run in a fixed order: ad, listen kind, theme card,
 * express card, article by images and picType, and last subscription source. The first rule that
 * matches wins, so a card with several fields set gets the earliest template in that order.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.route.common.entities.ArticleAdInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.data.model.extra.ArticleKind;
import com.iflytek.ys.common.listframe.item.ListItem;

import java.util.List;

/**
 * 文章列表条目的显示类型（ArticleContentAdapter.getView中的1~30）。
 * <p>
 * 列表项的type为0时是服务端下发的卡片，按卡片内容决定显示类型：广告按图片数和动作选广告模板，
 * 音频卡片、热门主题、快讯、订阅源各有其类型，文章按配图类型（picType为"big"时大图）和图片数选模板。
 * type不为0的是列表自己加入的条目（分隔、横幅、天气等），type就是显示类型
 */
public final class ArticleViewTypes {
    /** 服务端下发的卡片 */
    public static final int CARD = 0;
    /** “个性化+更多订阅”入口 */
    public static final int SUBSCRIBE_ENTRY = 1;
    /** 空列表占位 */
    public static final int EMPTY = 2;
    /** 订阅源 */
    public static final int SUBSCRIBE_INFO = 3;
    /** “时光轴”日期分类 */
    public static final int CLASSIFY_TIME = 5;
    /** 音频（听也有） */
    public static final int LISTEN = 6;
    /** 热门主题卡片 */
    public static final int HOT_THEME = 15;
    /** 频道更新分隔线 */
    public static final int UPDATE_DIVIDER = 17;
    /** 热点快报入口 */
    public static final int HOT_EXPRESS = 18;
    /** 横幅 */
    public static final int BANNER = 13;
    /** 栏目专区入口 */
    public static final int COLUMN_ENTRY = 14;
    /** 本地频道的城市入口 */
    public static final int LOCAL_CITY = 29;
    /** 天气卡片 */
    public static final int WEATHER = 30;

    /**
     * Template types chosen only inside getViewType; callers never put these into ListItem.type
     * themselves.
     */
    private static final int ONE_PIC_LEFT = 19;
    private static final int ONE_PIC_RIGHT = 20;
    private static final int THREE_PIC = 21;
    private static final int ONE_PIC_BIG = 22;
    private static final int NO_PIC = 23;
    private static final int ADS_ONE_PIC_OPEN_URL = 24;
    private static final int ADS_ONE_PIC_DOWNLOAD = 25;
    private static final int ADS_THREE_PIC_OPEN_URL = 26;
    private static final int ADS_BIG_PIC_OPEN_URL = 27;
    private static final int ADS_BIG_PIC_DOWNLOAD = 28;

    private static final String PIC_TYPE_BIG = "big";
    private static final String PIC_TYPE_LEFT = "left";

    private ArticleViewTypes() {
    }

    /**
     * @return 显示类型；无法识别的项为-1（显示为空白）
     */
    public static int getViewType(ListItem<ArticleItem> listItem) {
        if (listItem == null) {
            return -1;
        }
        if (listItem.type != CARD) {
            return listItem.type;
        }
        ArticleItem card = listItem.data;
        if (card == null) {
            return -1;
        }
        ArticleAdInfo adInfo = card.getAdInfo();
        if (adInfo != null) {
            // A download action selects a download template. The three-picture layout applies only
            // to link ads, so a download ad with three images still ends up as the one-picture or
            // big download template.
            boolean download = adInfo.getDownloadAction() != null;
            if (sizeOf(adInfo.getImageInfos()) >= 3 && !download) {
                return ADS_THREE_PIC_OPEN_URL;
            }
            // big is read from the card's article info, so an ad card without article info is
            // never big.
            boolean big = card.getArticleInfo() != null && PIC_TYPE_BIG.equals(card.getArticleInfo().getPicType());
            if (download) {
                return big ? ADS_BIG_PIC_DOWNLOAD : ADS_ONE_PIC_DOWNLOAD;
            }
            return big ? ADS_BIG_PIC_OPEN_URL : ADS_ONE_PIC_OPEN_URL;
        }
        if (card.getKind() == ArticleKind.listen) {
            return LISTEN;
        }
        // 主题下的文章也带着它的主题（ThemeDataCallback），只有不是文章的才是热门主题卡片
        if (sizeOf(card.getThemeList()) > 0 && card.getArticleInfo() == null) {
            return HOT_THEME;
        }
        // Needs both a theme info and at least one article; a theme info with an empty article
        // list falls through to the checks below.
        if (card.getThemeInfo() != null && sizeOf(card.getArticles()) > 0) {
            return HOT_EXPRESS;
        }
        ArticleInfo articleInfo = card.getArticleInfo();
        if (articleInfo == null) {
            return card.getSubscribeInfo() != null ? SUBSCRIBE_INFO : -1;
        }
        String picType = articleInfo.getPicType();
        int images = sizeOf(articleInfo.getImages());
        // Image count is checked before picType, so a "big" article with no images is NO_PIC.
        // Examples: "big" with 2 images gives ONE_PIC_BIG; "left" with 3 images gives THREE_PIC;
        // "left" with 1 image gives ONE_PIC_LEFT; any other picType, null included, with 1 or 2
        // images gives ONE_PIC_RIGHT.
        if (images == 0) {
            return NO_PIC;
        }
        if (PIC_TYPE_BIG.equals(picType)) {
            return ONE_PIC_BIG;
        }
        if (images >= 3) {
            return THREE_PIC;
        }
        return PIC_TYPE_LEFT.equals(picType) ? ONE_PIC_LEFT : ONE_PIC_RIGHT;
    }

    /**
     * Treats a null list as empty, so every count check above tolerates missing fields.
     */
    private static int sizeOf(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
