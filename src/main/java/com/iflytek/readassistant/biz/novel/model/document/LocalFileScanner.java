package com.iflytek.readassistant.biz.novel.model.document;

import com.iflytek.readassistant.biz.novel.controller.local.ImportedFileChecker;

/**
 * 浏览本地文件前的准备：读入书架上已导入的文件，浏览时把它们标为“已导入”
 */
public final class LocalFileScanner {

    private static final LocalFileScanner INSTANCE = new LocalFileScanner();

    private LocalFileScanner() {
    }

    public static LocalFileScanner getInstance() {
        return INSTANCE;
    }

    public void startScan() {
        ImportedFileChecker.getInstance().reload();
    }
}
