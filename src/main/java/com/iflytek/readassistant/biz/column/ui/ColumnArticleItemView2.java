/*
 * The private constructor means no instance exists; the class serves as a type argument for lists
 * and adapters.
 */
package com.iflytek.readassistant.biz.column.ui;

/**
 * 栏目页面（往期、排行、随时听）文章列表的分类：这些列表不分分类，只作为列表和适配器的分类类型
 */
public final class ColumnArticleItemView2 {

    private ColumnArticleItemView2() {
    }
}
