/*
 * Sends a typed batch of lines and reports the outcome to the UploadCallback that was set.
 */
package com.iflytek.readassistant.biz.b.upload;

import com.iflytek.readassistant.biz.b.adapter.UploadCallback;

import java.util.List;

public interface Uploader {
    void setCallback(UploadCallback callback);

    void upload(String uploadType, List<String> list);

}
