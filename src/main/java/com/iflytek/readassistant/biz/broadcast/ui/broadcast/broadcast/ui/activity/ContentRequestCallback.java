/*
 * Receives the result of the content fetch that BroadcastActivity starts for an item that has no
 * stored content. On success it writes the first entry's content into the item and clears and
 * persists the extra server id if one was set. It then saves the content through
 * ReadProgressManager, closes the loading dialog, opens the browser and finishes the activity.
 * Every failure (an error, an empty list, empty content or any exception) closes the dialog and
 * shows the same failure toast, leaving the activity open.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentListener;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenItemContentEntity;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.ys.core.util.toast.ToastHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ContentRequestCallback implements GetListenItemContentListener {
    final BroadcastActivity activity;
    final DocumentItem item;

    ContentRequestCallback(BroadcastActivity activity, DocumentItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onError(String errMsg) {

        activity.dismissLoadingDialog();
        ToastHelper.show(activity, R.string.requesting_sync_article_content_fail);
    }

    @Override
    public final void onResult(List<ListenItemContentEntity> list) {

        if (CollectionUtils.isEmpty(list)) {
            activity.dismissLoadingDialog();
            ToastHelper.show(activity, R.string.requesting_sync_article_content_fail);
        } else {
            try {

                // Only the first entry is used; any others are ignored.
                ListenItemContentEntity resultItem = list.get(0);
                String listenItemContent = resultItem.getArticle().getContent();
                Logger.debug("NewBroadcastActivity",
                        "onListenFolderItemContentGet() content = " + listenItemContent);
                if (TextUtils.isEmpty(listenItemContent)) {
                    activity.dismissLoadingDialog();
                    ToastHelper.show(activity, R.string.requesting_sync_article_content_fail);
                } else {
                    // The fetched content replaces the item's article content in memory; storage
                    // is written only when an extra server id had to be cleared.
                    this.item.getArticle().setContent(listenItemContent);
                    if (!TextUtils.isEmpty(item.getExtraServerId())) {
                        this.item.setExtraServerId(null);
                        DocumentListController.getInstance().getStorage()
                                .updateItem(this.item);
                    }
                    // 保存获取到的内容
                    ReadProgressManager.getInstance().saveContent(this.item.getArticleId(),
                            listenItemContent);

                    activity.dismissLoadingDialog();
                    // 跳转Browser
                    BrowserData browserData = BrowserData.fromListenItem(this.item, DetailPageFlag.FLAG_SHOW_WITH_ACTION);
                    // URL-parse sources are parsed before the browser starts, using the same rule
                    // as the activity's helper, which is private there and cannot be reached from
                    // here.
                    openDetailPageIfParsable(browserData);
                    ActivityLauncher.startBrowser(activity, browserData);
                    activity.finish();
                }
            } catch (Exception e) {
                Logger.error("NewBroadcastActivity",
                        "onListenFolderItemContentGet()", e);
                activity.dismissLoadingDialog();
                ToastHelper.show(activity, R.string.requesting_sync_article_content_fail);
            }
        }
    }

    /**
     * 来源为网页解析时，先解析网页
     *
     * @param data 浏览器显示数据
     */
    private static void openDetailPageIfParsable(BrowserData data) {
        if (data != null && data.getArticleSourceType() == ArticleSourceType.url_parse) {
            data.parseUrl();
        }
    }

}
