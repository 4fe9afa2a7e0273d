package com.iflytek.readassistant.biz.novel.controller.scan;

/**
 * 本地文档扫描的进度，在扫描线程上回调
 */
public interface DocScanListener {

    /**
     * 找到一个可导入的文件
     */
    void onFileFound(String path);

    /**
     * 扫描进度
     *
     * @param scannedCount 已查看的文件数
     * @param foundCount   已找到的可导入文件数
     */
    void onProgress(int scannedCount, int foundCount);

    /**
     * 扫描结束（全部查看完、暂停或停止）
     *
     * @param completed 是否查看完了全部文件
     */
    void onFinished(int scannedCount, int foundCount, boolean completed);
}
