/*
 * Fixed Chinese texts for sharing: the app recommendation's title, description and Weibo prefix,
 * the share dialog tip, the settings entry, and the suffix for Weibo article shares.
 */
package com.iflytek.readassistant.biz.share.constant;

/**
 * 分享用到的文字
 */
public final class ShareStrings {

    /**
     * 设置页“推荐给好友”
     */
    public static final String SHARE_APP_TITLE = "推荐给好友";

    /**
     * 推荐应用时分享框的标题
     */
    public static final String APP_SHARE_TIP = "推荐给好友";

    /**
     * 推荐应用的标题
     */
    public static final String APP_SHARE_TITLE = "听书助手，把文章读给你听";

    /**
     * 推荐应用的描述
     */
    public static final String APP_SHARE_DESC = "网页、文档、小说都能朗读，快来试试吧";

    /**
     * 推荐应用到微博时链接前的文字
     */
    public static final String APP_SHARE_WB_PREFIX = "我在用听书助手听文章，推荐给你：";

    /**
     * 分享文章到微博时附加的文字
     */
    public static final String SHARE_SUFFIX = "（来自听书助手）";

    private ShareStrings() {
    }
}
