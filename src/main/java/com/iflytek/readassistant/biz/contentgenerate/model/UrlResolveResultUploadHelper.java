/*
 * One-way upload: it builds an UrlResolveResultUploadRequest from these values and runs it through
 * TaskRunner.runWithUid, which gets the uid first. The caller receives no result.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;

/**
 * 上传客户端脚本解析的结果（4004）
 */
final class UrlResolveResultUploadHelper {

    /**
     * @param status   0成功，1失败
     * @param scriptId 所用脚本的id
     * @param time     解析用时，毫秒
     * @param article  解析出的文章JSON，失败时为null
     */
    void upload(String url, int status, long scriptId, long time, String article) {
        TaskRunner.runWithUid(new UrlResolveResultUploadRequest(this, url, status, scriptId, time, article));
    }
}
