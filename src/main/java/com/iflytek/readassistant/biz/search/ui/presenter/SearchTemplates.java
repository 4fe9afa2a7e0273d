package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.route.model.entity.ThemeTemplate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 搜索结果支持的卡片模板（告诉服务端配图尺寸）
 */
final class SearchTemplates {
    static final List<ThemeTemplate> TEMPLATES = Collections.unmodifiableList(Arrays.asList(
            new ThemeTemplate("no_pic", 0, 0),
            new ThemeTemplate("one_pic_right", 226, 150),
            new ThemeTemplate("three_pic", 226, 150),
            new ThemeTemplate("one_pic_big", 690, 345)));

    private SearchTemplates() {
    }
}
