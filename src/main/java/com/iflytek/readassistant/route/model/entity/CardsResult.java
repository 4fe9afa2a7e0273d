/*
 * Gathers what one card-list request returns: the response header, the cards, whether more pages
 * exist, extra JSON text, and the column, topic or subscription source the cards belong to. The
 * filling code sets fields one at a time. Readers get back the cards, the paging flag, the extra
 * text, the column and the topic.
 */
package com.iflytek.readassistant.route.model.entity;

import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;

import java.util.List;

/**
 * 一次卡片列表请求的结果
 */
public class CardsResult {
    /**
     * 应答的公共部分
     */
    private BaseResponse base;
    /**
     * 卡片
     */
    private List<ArticleItem> cards;
    /**
     * 是否还有更多
     */
    private boolean hasMore;
    /**
     * 扩展信息（json）
     */
    private String extraInfo;
    /**
     * 卡片所属栏目
     */
    private ColumnInfo columnInfo;
    /**
     * 卡片所属专题
     */
    private ColumnInfoSource themeInfo;
    /**
     * 卡片所属订阅源
     */
    private ArticleSourceInfo subscribeInfo;

    public void setBase(BaseResponse base) {
        this.base = base;
    }

    public List<ArticleItem> getCards() {
        return cards;
    }

    public void setCards(List<ArticleItem> cards) {
        this.cards = cards;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * The setter names here and in setColumn differ from the field names; they store into
     * extraInfo and columnInfo.
     */
    public void setExtra(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public void setColumn(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public ColumnInfoSource getThemeInfo() {
        return themeInfo;
    }

    public void setSubscribeInfo(ArticleSourceInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public String toString() {
        // Prints the card count rather than the cards, using 0 for a null list, e.g.
        // CardsResult{cards=12, hasMore=true}.
        return "CardsResult{cards=" + (cards == null ? 0 : cards.size()) + ", hasMore=" + hasMore + '}';
    }
}
