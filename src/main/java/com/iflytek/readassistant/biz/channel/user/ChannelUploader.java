/*
 * Uploads channel items through TaskRunner.runWithUid and an UploadUserChannelHelper, adapting its
 * two-method core callback to the single-method common Callback. Success and failure both arrive
 * as one String, so the caller compares it against the success code to decide.
 */
package com.iflytek.readassistant.biz.channel.user;

import com.iflytek.readassistant.biz.channel.entities.ChannelUploadItem;
import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.ys.core.common.Callback;

import java.util.List;

/**
 * 上传用户的频道（命令2006）
 */
public final class ChannelUploader {

    /**
     * 上传频道列表，结果码（成功为"000000"，失败时为错误码）在主线程交给callback
     */
    public void upload(List<ChannelUploadItem> channels, final Callback<String> callback) {
        TaskRunner.runWithUid(new UploadUserChannelHelper(this, channels,
                new com.iflytek.ys.core.callback.Callback<String>() {
                    @Override
                    public void onResult(String result, long requestId) {
                        if (callback != null) {
                            callback.run(result);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorDesc, long requestId) {
                        // errorDesc and requestId are dropped; only the code reaches the caller.
                        if (callback != null) {
                            callback.run(errorCode);
                        }
                    }
                }));
    }
}
