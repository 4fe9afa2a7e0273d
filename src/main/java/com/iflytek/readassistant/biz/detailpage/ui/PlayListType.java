package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 详情页中网页对应的朗读列表的类型
 */
enum PlayListType {
    /**
     * 普通列表：从第一项开始朗读
     */
    NORMAL
}
