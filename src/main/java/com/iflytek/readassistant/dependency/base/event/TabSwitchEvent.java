/*
 * Sticky event naming a document sub-tab index. The no-argument constructor picks the share tab,
 * index 1; any other index passes through unchecked.
 */
package com.iflytek.readassistant.dependency.base.event;

/**
 * 听单子标签切换事件（粘性事件），携带目标标签下标
 */
public final class TabSwitchEvent {

    /**
     * “分享”子标签的下标（DocumentSubTabFragment：0收藏，1分享）
     */
    private static final int TAB_SHARE = 1;

    private final int tabIndex;

    /**
     * 分享入口使用：切到“分享”子标签
     */
    public TabSwitchEvent() {
        this(TAB_SHARE);
    }

    public TabSwitchEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public final int getTabIndex() {
        return tabIndex;
    }
}
