/*
 * Row state for one scan result. Name and path are fixed at creation, while click listeners change
 * checked.
 */
package com.iflytek.readassistant.biz.novel.ui;

/**
 * 扫描到的一个本地文档
 */
final class LocalDocItem {
    /**
     * 文件名
     */
    final String name;
    /**
     * 文件的完整路径
     */
    final String path;
    /**
     * 是否已导入书架（已导入的不能再选）
     */
    boolean added;
    /**
     * 是否选中
     */
    boolean checked;

    LocalDocItem(String name, String path, boolean added) {
        this.name = name;
        this.path = path;
        // checked starts false, so a new row begins unselected.
        this.added = added;
    }
}
