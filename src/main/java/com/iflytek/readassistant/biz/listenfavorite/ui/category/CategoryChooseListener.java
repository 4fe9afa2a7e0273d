package com.iflytek.readassistant.biz.listenfavorite.ui.category;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;

/**
 * 听单选择结果
 */
public interface CategoryChooseListener {

    /**
     * @param category 选中的听单，没有选择时为null
     */
    void onCategoryChosen(DocumentSet category);
}
