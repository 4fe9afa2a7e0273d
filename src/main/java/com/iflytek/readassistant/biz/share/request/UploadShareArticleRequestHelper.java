/*
 * Starts a share upload by bundling this helper, the article and its playback settings into an
 * UploadShareArticleHelper task run through TaskRunner.runWithUid. Building the request and
 * delivering the result to the callback both happen in that task.
 */
package com.iflytek.readassistant.biz.share.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;

/**
 * 上传要分享的文章（命令1006），结果为ShareArticleResult（文章id和分享页地址）
 */
public final class UploadShareArticleRequestHelper {

    /**
     * @param type      上传类型：0、2、4只传文章id，其它传标题和正文，5另传封面图和音频名
     * @param source    文章来源
     * @param schannel  分享渠道
     * @param speakerId 发音人，可为null
     * @param bgMusicId 背景音乐，可为null
     * @param rate      语速
     * @param rateGain  是否语速增益
     */
    public void upload(ArticleInfo article, String type, String source, String schannel, String speakerId,
                       String bgMusicId, int rate, boolean rateGain, Callback callback) {
        // Every argument is passed through unchanged, including a null speaker or music id.
        TaskRunner.runWithUid(new UploadShareArticleHelper(this, article, type, source, schannel, speakerId,
                bgMusicId, rate, rateGain, callback));
    }
}
