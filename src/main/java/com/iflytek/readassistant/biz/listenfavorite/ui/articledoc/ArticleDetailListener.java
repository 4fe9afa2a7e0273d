/*
 * Callback for an article detail request. It adds nothing to ContentFetchListener, so the parent's
 * content handling applies unchanged.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 请求到服务端文章详情后：保存正文，再执行原来的菜单操作
 */
final class ArticleDetailListener extends ContentFetchListener {

    ArticleDetailListener(DocumentItemMoreDialogHelper helper, DocumentItem item, int actionId, DocumentMenuData data) {
        super(helper, item, actionId, data);
    }
}
