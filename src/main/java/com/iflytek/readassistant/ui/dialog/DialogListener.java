package com.iflytek.readassistant.ui.dialog;

/**
 * 下载进度框的确认按钮
 */
public interface DialogListener {

    /**
     * 下载已完成时点了确认
     */
    void onDownloadFinished();

    /**
     * 下载未完成时点了确认（放弃下载）
     */
    void onDownloadCancelled();
}
