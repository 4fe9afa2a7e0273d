/*
 * Limits photo text recognition with a per-day counter kept in the FLYSETTING settings. The stored
 * count only applies while its stored date string equals today's, so a new day reads as 0 without
 * any reset step. canUseOcr compares that count with the configured limit, and incrementUsedCount
 * raises it. Both are synchronized on the class so their read-then-write steps don't interleave.
 */
package com.iflytek.readassistant.biz.ocr;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.DateUtils2;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 拍照识字的每日次数限制：每天最多识别的次数取自全局配置ocr_limit_count（默认DEFAULT_LIMIT），
 * 每次识别（成功或出错）计一次，次数按天清零
 */
public final class OcrLimitCountHelper {
    private static final String TAG = "OcrLimitCountHelper";

    static final int DEFAULT_LIMIT = 20;

    private static final String KEY_USED_COUNT = "com.iflytek.readassistant.listenreader.KEY_OCR_USED_COUNT";
    private static final String KEY_USED_DATE = "com.iflytek.readassistant.listenreader.KEY_OCR_USED_DATE";

    private static final OcrLimitCountHelper INSTANCE = new OcrLimitCountHelper();

    private OcrLimitCountHelper() {
    }

    public static OcrLimitCountHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 今天是否还能识别
     */
    public static synchronized boolean canUseOcr() {
        // With a limit of 20, a count of 19 still allows one more use; after that increment, 20 <
        // 20 fails. A configured limit of 0 or less blocks every call.
        return getUsedCount() < getLimit();
    }

    /**
     * 今天的识别次数加一
     */
    public static synchronized void incrementUsedCount() {
        // Reading first means the first use on a new day stores 1, not the previous day's count
        // plus one.
        int used = getUsedCount() + 1;
        SettingsManager.getSettings("FLYSETTING").putString(KEY_USED_DATE, today());
        SettingsManager.getSettings("FLYSETTING").putInt(KEY_USED_COUNT, used);
        Logger.d(TAG, "incrementUsedCount()| used= " + used);
    }

    /**
     * 今天已识别的次数
     */
    private static int getUsedCount() {
        String date = SettingsManager.getSettings("FLYSETTING").getString(KEY_USED_DATE, null);
        if (!today().equals(date)) {
            return 0;
        }
        return SettingsManager.getSettings("FLYSETTING").getInt(KEY_USED_COUNT, 0);
    }

    private static int getLimit() {
        String config = GlobalConfigHelper.getConfigWithMigration("ocr_limit_count", null, null);
        // Surrounding spaces are trimmed, so " 30 " gives 30; text that isn't a number is logged
        // and falls back to DEFAULT_LIMIT.
        if (!TextUtils.isEmpty(config)) {
            try {
                return Integer.parseInt(config.trim());
            } catch (NumberFormatException e) {
                Logger.d(TAG, "getLimit()| bad config " + config);
            }
        }
        return DEFAULT_LIMIT;
    }

    private static String today() {
        return DateUtils2.format(System.currentTimeMillis(), "yyyyMMdd");
    }
}
