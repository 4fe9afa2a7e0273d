package com.iflytek.readassistant.biz.novel.mall;

import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;

/**
 * 书城页面：提供显示书籍的列表
 */
public interface MallPageView extends BaseView {

    /**
     * 页面中的书籍列表
     */
    ContentListView<Object, ArticleItem> getContentListView();
}
