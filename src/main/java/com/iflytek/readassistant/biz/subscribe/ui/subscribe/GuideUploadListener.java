/*
 * Handles the result of uploading the guide page's follow choices. Both outcomes first call
 * showResultPart on the view. Success then resyncs the user's subscriptions from the server and
 * posts ArticleRefreshEvent on the SUBSCRIBE channel. Failure only shows a toast when the upload
 * was not started on exit.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleRefreshEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 引导页上传关注结果：成功后同步“我的订阅”并要求“关注”列表刷新；退出时上传的不提示
 */
final class GuideUploadListener implements Callback<Object> {
    private final SubscribeGuideView guideView;
    /**
     * True when the upload was started while leaving the guide; it suppresses the failure toast.
     */
    private final boolean isExit;

    GuideUploadListener(SubscribeGuideView guideView, boolean isExit) {
        this.guideView = guideView;
        this.isExit = isExit;
    }

    @Override
    public void onResult(Object result, long requestId) {
        Logger.d("SubscribeGuideView", "onResult()| upload success");
        guideView.showResultPart();
        // The resync is asynchronous; SubscribeController posts SubscribeChangeEvent once the new
        // list has been stored.
        SubscribeController.getInstance().loadSubscribe();
        EventBusHelper.getBus(EventBusChannel.SUBSCRIBE).post(new ArticleRefreshEvent());
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.d("SubscribeGuideView", "onError()| errorCode = " + errorCode);
        guideView.showResultPart();
        if (!isExit) {
            guideView.showToast("关注失败，请稍后重试");
        }
    }
}
