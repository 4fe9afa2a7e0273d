/*
 * Applies the server's answer to requestShareRedDot(). A non-empty list of ArticleInfo turns on
 * the my-document and share flags, stores the fetch time and adds each article id to the manager's
 * set. An empty list changes nothing, not even the stored time, and errors are only logged.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.share.event.ShareChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.settings.SettingsManager;

import java.util.Collection;
import java.util.List;

public final class ShareStatusCallback implements Callback {
    final RedDotManager rdc;

    ShareStatusCallback(RedDotManager manager) {
        this.rdc = manager;
    }

    @Override
    public final void onResult(Object data, long flag) {
        List<ArticleInfo> articleInfos = (List) data;
        Logger.debug("RedDotManager", "onResult() " + articleInfos.size() + " article status changed");
        if (!CollectionUtils.isEmpty((Collection) articleInfos)) {
            // The key equals RedDotManager's KEY_LAST_GET_RED_DOT_TIME; the device clock at
            // arrival becomes the next request's start time.
            SettingsManager.getSettings("FLYSETTING").putLong("com.iflytek.readassistant.listenreader.KEY_LAST_GET_RED_DOT_TIME", System.currentTimeMillis());
            RedDotManager.setNeedShowMyDocumentRedDot(true);
            RedDotManager.setNeedShowShareRedDot(true);
            synchronized (this.rdc.shareStatusArticles) {
                for (ArticleInfo articleInfo : articleInfos) {
                    String articleId = articleInfo.getArticleId();
                    // Articles without an id still raise the flags but add no entry.
                    if (!TextUtils.isEmpty(articleId)) {
                        this.rdc.shareStatusArticles.put(articleId, articleId);
                    }
                }
            }
            // Ids are added before these events are posted, so listeners calling needShowRedDot()
            // already see them. Persisting comes last.
            EventBusHelper.getBus(EventBusChannel.SHARE).post(new ShareChangedEvent());
            RedDotManager.notifyRedDotChanged();
            this.rdc.persistShareStatus();
        }
    }

    @Override
    public final void onError(String errorCode, String errorDetail, long flag) {
        Logger.debug("RedDotManager", "onError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);
    }
}
