/*
 * Pairs a shelf item, fixed at construction, with a selection flag for the batch-delete list; the
 * flag starts unchecked.
 */
package com.iflytek.readassistant.biz.novel.entities;

import com.iflytek.readassistant.route.common.entities.ContentSource;

/**
 * 批量删除页中的一项：书架上的一本书和它是否选中
 */
public class FileDeleteInfo {

    private final ContentSource documentInfo;

    private boolean checked;

    public FileDeleteInfo(ContentSource documentInfo) {
        this.documentInfo = documentInfo;
    }

    public ContentSource getDocumentInfo() {
        return documentInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
