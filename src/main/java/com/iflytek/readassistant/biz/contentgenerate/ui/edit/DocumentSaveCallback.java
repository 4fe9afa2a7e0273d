/*
 * Receives the result of saving an edited article. A null item means the save failed, so only a
 * toast is shown. Otherwise, and only while the static autoPlay flag is true (as
 * AddToFavoriteCallback sets it), the page shows the added-to-list toast and closes.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentCallback;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 文章存入听单的结果：加入听单时提示并退出编辑页
 */
final class DocumentSaveCallback implements DocumentCallback {
    private final ArticleEditActivity activity;

    DocumentSaveCallback(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDocumentReady(DocumentItem item) {
        if (item == null) {
            activity.showToast("保存失败");
            return;
        }
        if (ArticleEditActivity.autoPlay) {
            ListItemHelper.showAddToListToast(activity);
            activity.finish();
        }
    }
}
