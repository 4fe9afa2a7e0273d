/*
 * Plain mutable holder for one popup row: category id, display name, article count and whether it
 * is the current category.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

/**
 * 听单选择弹窗中的一项：听单及其文章数
 */
public class DocumentTitleItem {
    private String categoryId;
    private String name;
    /**
     * Stays 0 until setCount is called.
     */
    private int count;
    /**
     * Defaults to false, so a row reads as not current until setChosen(true) is called.
     */
    private boolean chosen;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 是否是当前听单
     */
    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
