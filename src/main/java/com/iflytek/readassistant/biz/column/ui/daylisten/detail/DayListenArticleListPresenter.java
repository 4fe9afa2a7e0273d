/*
 * Extends the column list presenter so that every build of the rows puts one guide row, showing
 * the batch's article count, before the article rows. Pull-to-refresh is switched off in the
 * constructor. buildItems reads count when it runs, so setCount must happen before the rebuild
 * that should show the new count.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.biz.column.ui.ColumnListPresenter;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.listframe.item.ListItem;

import java.util.List;

/**
 * 随时听文章列表的数据：文章数的指引项（类型1，显示文本为“共N篇”）在前，其后每篇文章一项（类型0）
 */
final class DayListenArticleListPresenter extends ColumnListPresenter<ArticleItem> {

    /**
     * 指引项的类型
     */
    static final int TYPE_GUIDE = 1;

    /**
     * 这一批的文章数
     */
    private int count;

    DayListenArticleListPresenter(ContentListView<ColumnArticleItemView2, ArticleItem> listView) {
        super(listView);
        listView.setPullToRefreshEnabled(false);
    }

    /**
     * 设置文章数
     */
    void setCount(int count) {
        this.count = count;
    }

    /**
     * 追加文章
     */
    void addItems(List<ArticleItem> list, boolean clearFirst) {
        appendData(list, clearFirst);
    }

    /**
     * 加载结束
     */
    void finishLoading() {
        finishRefresh();
    }

    @Override
    protected List<ListItem<ArticleItem>> buildItems() {
        // The guide is added only when there is at least one article, so an empty list stays
        // empty. For example, three articles with a count of 3 give four rows, the first showing
        // 共3篇.
        List<ListItem<ArticleItem>> items = super.buildItems();
        if (!items.isEmpty()) {
            ArticleItem guide = new ArticleItem();
            guide.setDisplayText("共" + count + "篇");
            items.add(0, new ListItem<ArticleItem>(TYPE_GUIDE, guide));
        }
        return items;
    }
}
