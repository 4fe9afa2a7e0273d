/*
 * An immutable page description with package-private fields. Because the constructor is private
 * and create is the only factory, code outside the class can only build type 3 pages.
 */
package com.iflytek.readassistant.biz.home.main.guide;

/**
 * 新手引导的一页
 */
public final class GuideItem {

    /** 页面类型：1 图片页，2 进入页，3 普通页（图片、标题和说明） */
    final int type;

    final int resourceId;

    final String title;

    final String content;

    private GuideItem(int type, int resourceId, String title, String content) {
        this.type = type;
        this.resourceId = resourceId;
        this.title = title;
        this.content = content;
    }

    /**
     * 普通引导页
     */
    public static GuideItem create(int resourceId, String title, String content) {
        return new GuideItem(3, resourceId, title, content);
    }
}
