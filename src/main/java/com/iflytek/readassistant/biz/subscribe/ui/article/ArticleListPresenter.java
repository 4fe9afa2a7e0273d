/*
 * Tracks how an article row relates to the document player and tells the attached view when to
 * repaint. While a view is attached, the presenter listens on the DOCUMENT event channel. Any play
 * start, pause, completion, readable change or document switch triggers refreshVisibleItems, and
 * the rows then ask the static getPlayState and isPlaying for their own state. Those static
 * queries read the player and read-progress singletons directly and need no attached presenter.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentSwitchedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayCompleteEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayStartEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.ReadableChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ArticleKeyUtils;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.dependency.base.ui.view.Presenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 文章条目的播放状态：条目是否是正在播放（或暂停）的文章、是否播放过。
 * 在DOCUMENT通道上接收播放的开始、暂停、结束和切换，通知视图刷新可见条目；attachView时登记，detachView时取消
 */
public final class ArticleListPresenter extends Presenter<ArticleDetailContract> {
    /**
     * 正在播放
     */
    public static final int STATE_PLAYING = 1;
    /**
     * 是当前文章，已暂停
     */
    public static final int STATE_PAUSED = 2;
    /**
     * 不是当前文章
     */
    public static final int STATE_IDLE = 3;

    @Override
    public void attachView(ArticleDetailContract view) {
        // Registers only while this.view is still null, so attaching over an existing view does
        // not register a second time. The check runs before super.attachView.
        if (this.view == null) {
            EventBusHelper.register(this, EventBusChannel.DOCUMENT);
        }
        super.attachView(view);
    }

    @Override
    public void detachView() {
        // Unregisters only when a view is attached, matching the condition used in attachView.
        if (this.view != null) {
            EventBusHelper.unregister(this, EventBusChannel.DOCUMENT);
        }
        super.detachView();
    }

    public void onEventMainThread(RouteEvent event) {
        // Does nothing without a view; any other RouteEvent type on the channel is ignored.
        if (view == null) {
            return;
        }
        if (event instanceof PlayStartEvent || event instanceof PlayPauseEvent || event instanceof PlayCompleteEvent
                || event instanceof ReadableChangedEvent || event instanceof DocumentSwitchedEvent) {
            view.refreshVisibleItems();
        }
    }

    /**
     * @return STATE_PLAYING、STATE_PAUSED或STATE_IDLE
     */
    public static int getPlayState(ArticleInfo articleInfo, ArticleSourceType sourceType) {
        // An article is playing only if it is the player's current readable and the player reports
        // playing. Current but not playing gives STATE_PAUSED; anything else, including null info,
        // gives STATE_IDLE.
        if (!isCurrent(articleInfo)) {
            return STATE_IDLE;
        }
        return DocumentBroadcastController.getInstance().isPlaying() ? STATE_PLAYING : STATE_PAUSED;
    }

    /**
     * 文章是否播放过（有播放进度），播放过的文章标题置灰
     */
    public static boolean isPlaying(ArticleInfo articleInfo, ArticleSourceType sourceType) {
        // Despite the name, this reports whether progress was saved: true when the progress stored
        // under the article's key is above zero, false for null info.
        if (articleInfo == null) {
            return false;
        }
        return ReadProgressManager.getInstance().getProgress(ArticleKeyUtils.getKey(articleInfo)) > 0;
    }

    /**
     * 文章是否是播放器当前的文章
     */
    private static boolean isCurrent(ArticleInfo articleInfo) {
        // Matches when the player's current readable is an ArticleDocumentItem whose key id equals
        // either the article id or the key ArticleKeyUtils builds for the article. A non-article
        // readable, or an empty key id, never matches.
        if (articleInfo == null) {
            return false;
        }
        DocumentItem current = DocumentBroadcastController.getInstance().getCurrentReadable();
        if (!(current instanceof ArticleDocumentItem)) {
            return false;
        }
        PlayListItem item = ((ArticleDocumentItem) current).getArticleInfo();
        String keyId = item == null ? null : item.getKeyId();
        if (StringUtils.isEmpty(keyId)) {
            return false;
        }
        return keyId.equals(articleInfo.getArticleId()) || keyId.equals(ArticleKeyUtils.getKey(articleInfo));
    }
}
