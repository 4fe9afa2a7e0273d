/*
 * Turns a page of column articles into a broadcast playlist and starts playback at the tapped
 * article, or toggles play and pause when the player already holds that article. play first asks
 * ArticleListPresenter.getPlayState about the start article. Only when that state is idle does it
 * call buildPlayList, find the start position with indexOf, and hand the list to the
 * DocumentBroadcastController singleton. No state is kept between calls.
 */
package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ArticleTypeChecker;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListPresenter;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目页面（排行、随时听）文章的播放：整页文章组成播放列表，从点击的文章开始播放；
 * 点击的正是播放器当前的文章时切换播放、暂停
 */
public final class ColumnPlayHelper {

    private ColumnPlayHelper() {
    }

    /**
     * 由文章生成播放列表项：有正文的按TTS朗读，其余按音频播放
     */
    public static List<ArticleDocumentItem> buildPlayList(List<ArticleInfo> articles, ArticleSourceType sourceType) {
        // A null list yields an empty list rather than null, so play can simply test isEmpty.
        List<ArticleDocumentItem> items = new ArrayList<ArticleDocumentItem>();
        if (articles == null) {
            return items;
        }
        for (ArticleInfo article : articles) {
            if (article == null) {
                continue;
            }
            // An article becomes server TTS when ArticleTypeChecker accepts it, otherwise server
            // audio. Null articles, and articles for which createPlayListItem returns null, are
            // left out, so the result can be shorter than the input.
            ArticleContentType contentType = ArticleTypeChecker.isTtsArticle(article)
                    ? ArticleContentType.SERVER_TTS : ArticleContentType.SERVER_AUDIO;
            PlayListItem playListItem = ListItemHelper.createPlayListItem(
                    ArticleConverter.fromArticleInfo(article, contentType), sourceType);
            if (playListItem != null) {
                items.add(new ArticleDocumentItem(playListItem));
            }
        }
        return items;
    }

    /**
     * 播放文章列表，从start开始（start为null或不在列表中时从第一篇开始）；
     * start是播放器当前的文章时只切换播放、暂停
     */
    public static void play(List<ArticleInfo> articles, ArticleInfo start, ArticleSourceType sourceType,
                            BroadcastType broadcastType) {
        // Any state other than STATE_IDLE means the player already holds this article for this
        // source type, so the tap only toggles play and pause and the playlist is not rebuilt.
        if (start != null && ArticleListPresenter.getPlayState(start, sourceType) != ArticleListPresenter.STATE_IDLE) {
            DocumentBroadcastController.getInstance().handlePlayOrPause();
            return;
        }
        List<ArticleDocumentItem> items = buildPlayList(articles, sourceType);
        if (items.isEmpty()) {
            return;
        }
        // indexOf returns -1 when start is absent, and max turns that into 0. The min below keeps
        // the index inside items, e.g. an index of 5 with 3 playable items becomes 2.
        int index = start == null || articles == null ? 0 : Math.max(0, indexOf(articles, start));
        DocumentBroadcastController.getInstance().broadcast(items, Math.min(index, items.size() - 1), broadcastType);
    }

    /**
     * 文章在列表中的位置（不计空项），按引用查找，没有时为-1
     */
    private static int indexOf(List<ArticleInfo> articles, ArticleInfo article) {
        // Null entries are skipped without advancing the counter, so for [a, null, b] the position
        // of b is 1. Comparison is by reference, so an equal but distinct object is not found.
        int index = 0;
        for (ArticleInfo item : articles) {
            if (item == null) {
                continue;
            }
            if (item == article) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
