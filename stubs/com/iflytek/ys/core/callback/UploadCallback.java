/* Stand-in for the maker's shared library (com.iflytek.ys): outcome of a file upload. */
package com.iflytek.ys.core.callback;

/**
 * 文件上传结果回调
 */
public interface UploadCallback {

    /**
     * 上传成功
     *
     * @param filePath 服务器上的文件地址
     */
    void onSuccess(String filePath);

    /**
     * 上传失败
     */
    void onFailure(String errorCode, String errorDesc);
}
