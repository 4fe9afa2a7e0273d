/*
 * Builds a fresh template list on every call, so callers may change a list without affecting later
 * requests.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.helper;

import com.iflytek.readassistant.route.model.entity.ThemeTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求卡片时告诉服务端的卡片模板：资讯条目和横幅的模板名及其图片尺寸（像素）
 */
public final class ArticleRequestHelper {

    private ArticleRequestHelper() {
    }

    /**
     * 资讯条目：无图、单图、三图、大图
     */
    public static List<ThemeTemplate> getNewsTemplates() {
        List<ThemeTemplate> templates = new ArrayList<>();
        // no_pic carries a zero size; one_pic and three_pic share the same size.
        templates.add(new ThemeTemplate("no_pic", 0, 0));
        templates.add(new ThemeTemplate("one_pic", 225, 160));
        templates.add(new ThemeTemplate("three_pic", 225, 160));
        // big_pic and banner (below) use larger sizes than the single and three-picture templates.
        templates.add(new ThemeTemplate("big_pic", 690, 345));
        return templates;
    }

    /**
     * 横幅
     */
    public static List<ThemeTemplate> getBannerTemplates() {
        List<ThemeTemplate> templates = new ArrayList<>();
        templates.add(new ThemeTemplate("banner", 720, 290));
        return templates;
    }
}
