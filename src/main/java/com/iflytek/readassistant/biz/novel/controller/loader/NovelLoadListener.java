package com.iflytek.readassistant.biz.novel.controller.loader;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;

import java.util.List;

/**
 * 文档加载结果，在主线程上回调
 */
public interface NovelLoadListener {

    /**
     * 加载成功
     *
     * @param documents 文档的各段，按顺序
     */
    void onLoaded(List<ArticleDocument> documents);

    /**
     * 加载失败
     */
    void onLoadFailed(String errorCode);
}
