/*
 * Int constants for how the local novel list behaves, and the private constructor stops
 * instantiation.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

/**
 * 本地小说列表的显示模式
 */
public final class DisplayMode {
    /**
     * 书架搜索：点击读取章节后播放
     */
    public static final int NORMAL = 0;
    /**
     * 推荐书籍：点击打开小说详情
     */
    public static final int RECOMMEND = 1;

    private DisplayMode() {
    }
}
