/*
 * Sticky event naming the page index the home screen should switch to; the index is stored
 * unchecked and is read-only.
 */
package com.iflytek.readassistant.dependency.base.event;

/**
 * 首页切换页面事件（粘性事件），携带目标页下标
 */
public final class SwitchPageEvent {

    private final int pageIndex;

    public SwitchPageEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final int getPageIndex() {
        return pageIndex;
    }
}
