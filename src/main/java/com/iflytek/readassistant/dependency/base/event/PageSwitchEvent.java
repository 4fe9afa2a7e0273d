/*
 * Sticky event naming the page to switch to. The no-argument constructor targets the "my
 * documents" page, index 1; other pages pass their own index.
 */
package com.iflytek.readassistant.dependency.base.event;

/**
 * 听单页切换页面事件（粘性事件），携带目标页下标
 */
public final class PageSwitchEvent {

    /**
     * “我的听单”页的下标（DocumentMainFragment：0添加文章，1我的听单）
     */
    private static final int PAGE_MY_DOCUMENTS = 1;

    private final int pageIndex;

    /**
     * 分享入口使用：切到“我的听单”页
     */
    public PageSwitchEvent() {
        this(PAGE_MY_DOCUMENTS);
    }

    public PageSwitchEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final int getPageIndex() {
        return pageIndex;
    }
}
