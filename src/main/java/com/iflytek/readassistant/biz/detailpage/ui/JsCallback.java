package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 文章详情页js接口（ArticleDetailUtils）交给详情页处理的事件
 */
interface JsCallback {

    /**
     * 本地文档的详情页已加载，可以注入文档内容
     */
    void onPageReady();

    /**
     * 点击了正文中的第index张图片
     */
    void onImageClick(int index);
}
