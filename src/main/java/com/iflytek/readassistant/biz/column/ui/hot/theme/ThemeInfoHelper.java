/*
 * Records a statistics event for a shown theme, tagged with the theme's title and id; a null theme
 * records nothing.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;

/**
 * 主题的统计
 */
final class ThemeInfoHelper {

    private ThemeInfoHelper() {
    }

    /**
     * 记录一次主题文章的展示
     */
    static void recordTheme(ColumnInfoSource themeInfo) {
        if (themeInfo == null) {
            return;
        }
        // The event code and field names are fixed strings, and any reporting on this event must
        // match them.
        DataStatisticsHelper.recordOpEventBuilder("FT16001", DripEventBuilder.create()
                .put("d_theme_card_title", themeInfo.getTitle())
                .put("d_theme_id", themeInfo.getId()));
    }
}
