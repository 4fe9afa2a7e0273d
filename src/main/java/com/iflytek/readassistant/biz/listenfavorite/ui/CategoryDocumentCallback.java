/*
 * Records a category rename statistics event for the category it receives, tagged with the
 * category id given at construction; the owning DocumentSetDeleteListener is also kept.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;

final class CategoryDocumentCallback implements CategoryCallback {
    @Override
    public final void onCategoryUpdated(DocumentSet category) {
        // A null category is ignored and nothing is recorded.
        if(category!=null){
            RecommendStatisticsHelper.getInstance().recordDocumentCategoryRenameEvent(category,categoryId);
        }
    }
    /**
     * 所属的监听者
     */
    final DocumentSetDeleteListener owner;
    /**
     * 分类ID
     */
    final String categoryId;
    /**
     * 构造方法
     */
    CategoryDocumentCallback(final DocumentSetDeleteListener owner, String categoryId) {
        this.owner = owner;
        this.categoryId = categoryId;
    }
}
