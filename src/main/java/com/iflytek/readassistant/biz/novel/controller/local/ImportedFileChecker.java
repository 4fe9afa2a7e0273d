/*
 * Answers whether a local file path is already on the shelf. It uses a snapshot of paths that
 * reload builds from NovelListController's items, so between reloads the answer reflects the last
 * reload.
 */
package com.iflytek.readassistant.biz.novel.controller.local;

import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.subentities.DocumentSource;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 判断本地文件是否已导入书架。书架上的文件路径在reload时读入
 */
public final class ImportedFileChecker {

    private static volatile ImportedFileChecker instance;

    /**
     * Replaced whole by reload and never modified in place; volatile so readers on other threads
     * see the newest set.
     */
    private volatile Set<String> importedPaths = new HashSet<String>();

    private ImportedFileChecker() {
    }

    public static ImportedFileChecker getInstance() {
        if (instance == null) {
            synchronized (ImportedFileChecker.class) {
                if (instance == null) {
                    instance = new ImportedFileChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 重新读入书架上的本地文件路径
     */
    public void reload() {
        // Filled in a fresh set and published in one assignment, so isImported never sees a
        // half-built set.
        Set<String> paths = new HashSet<String>();
        List<ContentSource> items = NovelListController.getInstance().getAllItems();
        if (items != null) {
            for (ContentSource item : items) {
                // Only file-system items with a non-null path are collected; other source types
                // are ignored.
                if (item.getSourceType() == DocumentSource.file_system && item.getFilePath() != null) {
                    paths.add(item.getFilePath());
                }
            }
        }
        importedPaths = paths;
    }

    /**
     * 按最近一次reload时的书架判断
     */
    public boolean isImported(String path) {
        // Exact string match, so the same file written as a different path string reports false.
        return path != null && importedPaths.contains(path);
    }
}
