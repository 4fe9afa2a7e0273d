/*
 * Turns a file and optional text into an upload: the text is gzip-compressed and Base64-encoded
 * into ArticleRequest.content, the type and file extension are set, and a FileUploadRequest
 * carrying the whole file's bytes is sent with an UploadResultListener.
 */
package com.iflytek.readassistant.biz.upload;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.ys.core.util.codec.base64.Base64Util;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.io.GzipUtil;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 上传文件操作助手
 */
public final class UploadFileHelper {
    private static final String TAG = "UploadFileHelper";

    public static void uploadFile(String content, String type,
                                   String filePath) {
        // Type and path are required; content is optional.
        if (StringUtils.isEmpty((CharSequence) type)
                || StringUtils.isEmpty((CharSequence) filePath)) {
            Logger.debug(TAG, "uploadFile()| param illegal");
            return;
        }
        Logger.debug(TAG, "uploadFile()| content = " + content + ", type = "
                + type + ", filePath = " + filePath);
        // Stays empty when content is empty or compression fails, so the upload still goes out
        // without text.
        String encodeContent = "";
        ArticleRequest articleRequest = new ArticleRequest();

        if (!StringUtils.isEmpty((CharSequence) content)) {
            try {
                // getBytes() with no argument uses the platform default charset.
                byte[] zipContent = GzipUtil.compress(content.getBytes());
                String zipContents = new String(Base64Util.encode(zipContent));
                encodeContent = zipContents;
            } catch (Exception e) {
                Logger.warn(TAG, "uploadFile()| error happened", e);
            }
        }
        Logger.debug(TAG, "uploadFile()| encodeContent= " + encodeContent);
        articleRequest.content = encodeContent;
        articleRequest.type = type;
        articleRequest.extension = FileUtils.getExtension(filePath);
        // The whole file is read into memory before sending, and the value returned by sendRequest
        // is not kept.
        new FileUploadRequest(ReadAssistantApp.getAppContext(), articleRequest,
                                        FileUtils.readFileBytes(filePath),
                                        new UploadResultListener()).sendRequest();
    }
}
