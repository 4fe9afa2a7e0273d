/*
 * Singleton for actions on the site-hint page. Choosing to go and look sets SourceHintManager's
 * persistent shown flag and records an op event.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 网站提示页的操作
 */
final class CopyReadSourceHintHelper {
    private static final CopyReadSourceHintHelper INSTANCE = new CopyReadSourceHintHelper();

    private CopyReadSourceHintHelper() {
    }

    static CopyReadSourceHintHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 点了“去看看”：记下后不再提示，并上报
     */
    void onGoToLookClicked() {
        // The flag is stored in settings, so it survives restarts.
        SourceHintManager.getInstance().setHintShown();
        DataStatisticsHelper.recordOpEvent("FT10012");
    }
}
