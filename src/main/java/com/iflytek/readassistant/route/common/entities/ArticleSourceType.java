/*
 * Lower-case constants naming where an article came from, with fromName mapping a constant's name
 * string back to the constant.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 文章来源类型：文章是从哪里进入播放列表、收藏或详情页的
 */
public enum ArticleSourceType {
    /**
     * 未知来源
     */
    unknown,
    /**
     * 链接解析
     */
    url_parse,
    /**
     * 用户编辑的文本
     */
    user_edit,
    /**
     * 复制朗读
     */
    copy_read,
    /**
     * 订阅文章
     */
    subscribe,
    /**
     * 相关文章
     */
    related_article,
    /**
     * 资讯
     */
    news,
    /**
     * UC资讯
     */
    uc_news,
    /**
     * 热点快讯
     */
    hot_express,
    /**
     * 栏目
     */
    column,
    /**
     * 栏目文章列表（排行）
     */
    column_article_list,
    /**
     * 栏目专题文章
     */
    column_theme_article,
    /**
     * 栏目往期合成文章
     */
    column_hist_tts,
    /**
     * 每日一听
     */
    column_day_listen,
    /**
     * 本地小说
     */
    local_novel;

    /**
     * 按枚举名查找
     *
     * @param name 枚举名，如"url_parse"
     * @return 对应的类型；为空或没有这个名字时为null
     */
    public static ArticleSourceType fromName(String name) {
        // Returns early for null; the loop would also end in null, because equals(null) is false
        // for every name.
        if (name == null) {
            return null;
        }
        // Linear scan with an exact, case-sensitive match: "url_parse" gives url_parse, while
        // "URL_PARSE" or "abc" gives null. Unlike valueOf, no exception is thrown.
        for (ArticleSourceType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
