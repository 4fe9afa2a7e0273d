package com.iflytek.readassistant.biz.novel.model.document.filter;

import java.util.Locale;

/**
 * 可导入的文件类型：txt、epub、pdf（pdf需要解析插件）
 */
public final class FileTypeFilter {

    private static final String[] SUPPORTED_SUFFIXES = {".txt", ".epub", ".pdf"};

    private FileTypeFilter() {
    }

    /**
     * 按扩展名（不区分大小写）判断文件是否可导入
     */
    public static boolean isSupported(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ENGLISH);
        for (String suffix : SUPPORTED_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
