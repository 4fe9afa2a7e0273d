package com.iflytek.readassistant.biz.novel.mall;

import com.iflytek.readassistant.route.common.entities.ContentItem;

import java.util.List;

/**
 * 书城列表的数据提供者：推荐书籍和已加载的书籍列表
 */
public interface NovelMallView {

    /**
     * 最近一次取到的推荐项
     */
    List<ContentItem> getRecommendList();

    /**
     * 已分页加载的书籍项，按加载顺序
     */
    List<ContentItem> getMoreList();
}
