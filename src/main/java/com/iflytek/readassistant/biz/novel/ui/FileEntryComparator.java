/*
 * Orders explorer entry maps so that directories come first, and entries of the same kind sort by
 * title ignoring case.
 */
package com.iflytek.readassistant.biz.novel.ui;

import java.util.Comparator;
import java.util.Map;

/**
 * 文件浏览列表的排序：目录在前，同类按名称（不区分大小写）
 */
final class FileEntryComparator implements Comparator<Map<String, Object>> {

    @Override
    public int compare(Map<String, Object> first, Map<String, Object> second) {
        // An entry counts as a directory when its "img" value equals ExplorerFragment.folderIcon;
        // every other icon counts as a file.
        boolean firstDir = ExplorerFragment.folderIcon == (Integer) first.get("img");
        boolean secondDir = ExplorerFragment.folderIcon == (Integer) second.get("img");
        if (firstDir != secondDir) {
            // A directory against a file gives -1, which puts the directory ahead whatever the
            // titles are.
            return firstDir ? -1 : 1;
        }
        // String.valueOf turns a missing title into the text "null" rather than throwing.
        return String.valueOf(first.get("title")).compareToIgnoreCase(String.valueOf(second.get("title")));
    }
}
