/*
 * Plays a single article on its own. The article is converted to a document item and sent to the
 * player as a one-item list starting at index 0, with the given broadcast type.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.helper;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.subscribe.ui.article.play.ArticlePlayHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 单独播放一篇文章
 */
public final class ArticleSubscribeHelper {

    private ArticleSubscribeHelper() {
    }

    /**
     * 以给定的播放类型播放这一篇文章
     */
    public static void open(Context context, ArticleInfo articleInfo, BroadcastType broadcastType,
                            ArticleSourceType sourceType) {
        // A null article and a failed conversion both end in the same failure toast, and nothing
        // is sent to the player.
        DocumentItem item = articleInfo == null ? null : ArticlePlayHelper.toDocumentItem(articleInfo, sourceType);
        if (item == null) {
            ToastHelper.show(context, "获取播报内容失败");
            return;
        }
        List<DocumentItem> playList = new ArrayList<>();
        playList.add(item);
        DocumentBroadcastController.getInstance().broadcast(playList, 0, broadcastType);
    }
}
