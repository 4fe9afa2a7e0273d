/*
 * Maps a download error code to the string resource shown to the user; only four exact codes have
 * a message of their own.
 */
package com.iflytek.readassistant.dependency.download;

import com.iflytek.readassistant.listenreader.R;

/**
 * 下载错误码对应的提示文字
 */
final class DownloadErrorMessages {

    private DownloadErrorMessages() {
    }

    /**
     * @param errorCode 下载任务的错误码，没有错误码时为null
     * @return 提示文字的字符串资源
     */
    static int getMessageRes(String errorCode) {
        // Comparing from the literal side lets a null code fall through, so null or any unknown
        // code gets download_stopped.
        if ("901".equals(errorCode)) {
            return R.string.download_error_network;
        } else if ("902".equals(errorCode)) {
            return R.string.download_error_server;
        } else if ("903".equals(errorCode)) {
            return R.string.download_error_file;
        } else if ("907".equals(errorCode)) {
            return R.string.download_error_file_exists;
        }
        return R.string.download_stopped;
    }
}
