/*
 * Plain holder for one column-article response with no checks or copies; the setters store
 * references as given.
 */
package com.iflytek.readassistant.biz.column.model.result;

import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;

import java.util.List;

/**
 * 栏目文章列表的结果：栏目信息、文章卡片和更新时间
 */
public final class ColumnCardsResult {
    private ColumnInfo columnInfo;
    private List<ArticleItem> cards;
    /**
     * 更新时间，毫秒
     */
    private long updateTime;

    public ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    /**
     * Pairs with getColumnInfo despite the different name.
     */
    public void setColumn(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public List<ArticleItem> getArticleList() {
        return cards;
    }

    /**
     * Pairs with getArticleList, which returns null until this is called.
     */
    public void setCards(List<ArticleItem> cards) {
        this.cards = cards;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints the card count rather than the cards, with 0 for a null list.
        return "ColumnCardsResult{columnInfo=" + columnInfo + ", cards=" + (cards == null ? 0 : cards.size())
                + ", updateTime=" + updateTime + '}';
    }
}
