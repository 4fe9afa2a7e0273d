package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;

/**
 * 听单新建或改名完成
 */
public interface CategoryCallback {

    /**
     * @param category 新建或改名后的听单
     */
    void onCategoryUpdated(DocumentSet category);
}
