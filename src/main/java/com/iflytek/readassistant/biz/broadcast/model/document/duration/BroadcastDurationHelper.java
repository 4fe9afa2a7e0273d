/*
 * Turns broadcast events into article play statistics: events delivered on the main thread become
 * begin, pause or finish calls on RecommendStatisticsHelper for the article
 * DocumentBroadcastController currently holds. Begin and finish both resolve that article through
 * getCurrentPlayArticleInfo, and nothing is reported when it returns null. Before opening a new
 * article, begin closes any different article the statistics helper still reports as playing.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.duration;

import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentSwitchedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayStartEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ReadCompleteEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 根据朗读事件记录文章播放统计
 */
public class BroadcastDurationHelper {
    /**
     * Volatile so that a thread passing the unlocked check in getInstance sees a fully constructed
     * instance.
     */
    private static volatile BroadcastDurationHelper instance;

    /**
     * The constructor is private and only getInstance calls it, so statistics are recorded only
     * after getInstance has been called once, because that is when the instance subscribes to
     * events.
     */
    private BroadcastDurationHelper() {
        // 注册事件监听
        EventBusHelper.register(this, EventBusChannel.MAIN_THREAD);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each building an instance and registering twice.
     */
    public static BroadcastDurationHelper getInstance() {
        if (instance == null) {
            synchronized (BroadcastDurationHelper.class) {
                if (instance == null) {
                    instance = new BroadcastDurationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 响应朗读事件
     */
    public void onEventMainThread(RouteEvent routeEvent) {
        // 阅读开始事件
        if(routeEvent instanceof DocumentChangedEvent){
            // DocumentChangedEvent opens a play session for the current article.
            Logger.info(TAG,"ReadBeginEvent()");
            handleSessionBegin();
        } else if(routeEvent instanceof PlayStartEvent) {
            // On PlayStartEvent the code logs a pause and reports articlePlayPause for the current
            // article; the log texts are kept exactly as they stand.
            Logger.info(TAG, "ReadPauseEvent()");
            Logger.info(TAG, "handleSessionPause()");
            ArticleInfo currentPlayArticleInfo = getCurrentPlayArticleInfo();
            // Null here means there is no current item, the item is not an article, or it has no
            // metadata, and in each case nothing is reported.
            if (currentPlayArticleInfo != null) {
                Logger.info(TAG, "handleSessionPause() | pausePlay");
                RecommendStatisticsHelper.getInstance().articlePlayPause( currentPlayArticleInfo);
            }
        } else if(routeEvent instanceof ReadCompleteEvent) {
            Logger.info(TAG,"ReadCompleteEvent()");
            // ReadCompleteEvent and PlayPauseEvent both close the session through
            // handleSessionFinish.
            handleSessionFinish();
        } else if(routeEvent instanceof PlayPauseEvent) {
            Logger.info(TAG,"ReadFinishEvent()");
            handleSessionFinish();
        } else if(routeEvent instanceof DocumentSwitchedEvent) {
            Logger.info(TAG,"ReadResumeEvent()");
            // DocumentSwitchedEvent is handled in the same way as DocumentChangedEvent.
            handleSessionBegin();
        }
    }

    /**
     * 处理播放会话开始
     */
    private static void handleSessionBegin(){
        Logger.info(TAG, "handleSessionBegin()");
        ArticleInfo currentPlayArticleInfo = getCurrentPlayArticleInfo();
        if(currentPlayArticleInfo == null) {
            Logger.info(TAG, "handleSessionBegin() | currentPlayArticleInfo is null");
        } else {
            // Example: if the helper reports "a1" as playing and the current article is "a2", a1
            // is finished and then a2 is started. If both are "a1", or the playing id is empty,
            // only the start call is made.
            ArticleInfo playingArticle = RecommendStatisticsHelper.getInstance().getPlayingArticle();
            //上一篇文章未结束且与当前文章不同，先结束上一篇
            if (playingArticle != null && !StringUtils.isEmpty((CharSequence) playingArticle.getArticleId()) &&
                    !playingArticle.getArticleId().equals(currentPlayArticleInfo.getArticleId())) {
                Logger.info(TAG, "handleSessionBegin() | finishPlay");
                RecommendStatisticsHelper.getInstance().articlePlayFinish(playingArticle);
            }
            Logger.info(TAG, "handleSessionBegin() | startPlay");
            // Start is reported for every non-null current article, including one that is already
            // playing.
            RecommendStatisticsHelper.getInstance().articlePlayStart(currentPlayArticleInfo);
        }

    }



    /**
     * 处理播放会话结束
     */
    private static void handleSessionFinish(){
        Logger.info(TAG, "handleSessionFinish()");
        ArticleInfo currentPlayArticleInfo = getCurrentPlayArticleInfo();
        if(currentPlayArticleInfo != null) {
            Logger.info(TAG, "handleSessionFinish() | finishPlay");
            // The finish call gets a freshly converted ArticleInfo for the current item, not the
            // object the helper holds.
            RecommendStatisticsHelper.getInstance().articlePlayFinish( currentPlayArticleInfo);
        }
    }

    /**
     * 获取当前播放的文章
     */
    private static ArticleInfo getCurrentPlayArticleInfo() {
        // Every check below returns null as soon as a link in the chain from readable to item to
        // metadata is missing.
        DocumentItem readable = DocumentBroadcastController.getInstance().getCurrentReadable();
        if (readable == null) {
            Logger.info(TAG, "getCurrentPlayArticleInfo() | readable is null");
            return null;
        }

        // Only ArticleDocumentItem carries a PlayListItem, so any other readable type yields no
        // statistics.
        if(!(readable instanceof ArticleDocumentItem)) {
            Logger.info(TAG, "getCurrentPlayArticleInfo() | is not CommonReadable, do nothing");
            return null;
        }

        PlayListItem playListItem = ((ArticleDocumentItem) readable).getArticleInfo();
        if(playListItem == null) {
            Logger.info(TAG, "getCurrentPlayArticleInfo() | playListItem is null");
            return null;
        }
        Article metaData = playListItem.getMetaData();
        if(metaData == null) {
            Logger.info(TAG, "getCurrentPlayArticleInfo() | metaData is null");
            return null;
        }

        // When the converter gives null, an ArticleInfo is built from the metadata fields, with
        // type 5 and editable set to false.
        ArticleInfo articleInfo = ArticleConverter.toArticleInfo(playListItem.getMetaData());
        if (articleInfo == null) {
            Logger.info(TAG, "getCurrentPlayArticleInfo() | articleInfo is null, used edit article");
            articleInfo = new ArticleInfo();
            articleInfo.setArticleId(metaData.getId());
            articleInfo.setTitle(metaData.getTitle());
            articleInfo.setSource(metaData.getSource());
            articleInfo.setUrl(metaData.getUrl());
            articleInfo.setType(5);
            articleInfo.setEditable(false);
        }
        return articleInfo;
    }

    private static final String TAG = "BroadcastDurationHelper";

}
