/*
 * Builds and handles the "more" menu for one document: share, categorize, edit and delete.
 * showItemMenu builds the entries and registers this helper as the click listener. onItemClick
 * logs the tapped action and hands off to ItemClickSessionCallback, while the static onClickItem
 * carries out an action. Editing an article with empty content first starts one of three content
 * fetches, each with a listener that carries the helper, item, action id and menu data, and the
 * loading view given to the constructor shows meanwhile. The action-id fields follow the entry
 * order showItemMenu builds, so the two must change together.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.contentgenerate.model.ArticleDetailRequester;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.detailpage.utils.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ArticleContentFetchRequest;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentSetChooseDialog;
import com.iflytek.readassistant.biz.session.user.SessionDialogs;
import com.iflytek.readassistant.biz.subscribe.model.request.SubscribeArticleRequest;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.dependency.dialog.ItemMenuDialog;
import com.iflytek.readassistant.dependency.dialog.MenuItemFilter;
import com.iflytek.readassistant.dependency.dialog.MenuItemInfo;
import com.iflytek.readassistant.dependency.dialog.OnMenuItemClickListener;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.route.share.model.ShareScene;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 单个文档的更多功能弹出菜单辅助类
 */
public final class DocumentItemMoreDialogHelper implements OnMenuItemClickListener {

    /**
     * Used for toasts, string lookup, dialogs and activity launch; the delete path casts it to
     * Activity, so it must be one when delete is chosen.
     */
    final Context context;
    BaseView loadingDialog;

    // 默认四个功能：分享、分类到、编辑和删除
    int shareActionId = 0;
    int categoryActionId = 1;
    int editActionId = 2;
    int removeActionId = 3;

    /**
     * Set each time editing needs content fetched by URL; the next such fetch replaces it.
     */
    ArticleContentFetchRequest syncTask;

    /**
     * Set each time editing needs a subscribed article's content; the next such fetch replaces it.
     */
    SubscribeArticleRequest contentFetcher;

    /**
     * Share and edit pass through a shared first branch: share returns right after sharing, while
     * edit stops there only when content is empty, so edit with content falls through to the
     * dispatch below and opens the editor directly. A null data only logs.
     */
    static void onClickItem(DocumentItemMoreDialogHelper helper, int actionId, DocumentMenuData data) {
        if (data == null) {
            Logger.debug("DocumentItemMoreDialogHelper", "onClickItem()| data is null");
        } else {
            if (actionId == helper.shareActionId || actionId == helper.editActionId) {
                DocumentItem articleItem = data.documentItem;
                String content = ArticleConverter.getContent(articleItem);
                if (actionId == helper.shareActionId) {
                    helper.shareArticle(data);
                    return;
                }
                // 编辑前文章内容为空时，先同步文章内容
                if (TextUtils.isEmpty(content)) {
                    // The network check runs before the loading view appears, so an offline tap
                    // shows just the toast.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        Logger.debug("DocumentItemMoreDialogHelper", "onClickItemInternal() not network");
                        ToastHelper.show(helper.context, "网络未连接");
                        return;
                    }
                    helper.loadingDialog.showError(helper.context.getString(R.string.requesting_sync_article_content));
                    ArticleInfo articleInfo = ArticleConverter.toArticleInfo(articleItem.getArticle());
                    // Fetch order: a non-local article uses the detail request; otherwise a URL
                    // (origin URL first, then the plain URL) uses ArticleContentFetchRequest;
                    // otherwise an article id uses SubscribeArticleRequest with "2". Each path
                    // returns with the loading view still showing.
                    if (articleInfo != null && !articleInfo.isLocalArticle()) {
                        new ArticleDetailRequester().requestDetail(DetailPageUtils.toDetailParam(articleInfo),
                                new ArticleDetailListener(helper, articleItem, actionId, data));
                        return;
                    }
                    String url = articleItem.getOriginUrl();
                    if (TextUtils.isEmpty(url)) {
                        url = articleItem.getUrl();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        helper.syncTask = new ArticleContentFetchRequest();
                        helper.syncTask.setListener(new ContentFetchListener(helper, articleItem, actionId, data));
                        helper.syncTask.sendRequest(url);
                        return;
                    }
                    ArticleInfo subscribeArticle = ArticleConverter.toArticleInfo(articleItem.getArticle());
                    if (subscribeArticle != null && !TextUtils.isEmpty(subscribeArticle.getArticleId())) {
                        helper.contentFetcher = new SubscribeArticleRequest();
                        helper.contentFetcher.requestArticles("2",
                                new SubscribeArticleListener(helper, articleItem, actionId, data),
                                Arrays.asList(new ArticleInfo[]{subscribeArticle}));
                        return;
                    }
                    // None of the three fetch paths applied, so the loading view shown above is
                    // hidden before the failure toast.
                    helper.loadingDialog.hideLoading();
                    ToastHelper.show(helper.context, "获取数据失败，请稍后重试");
                    return;
                }
            }
            if (actionId == helper.shareActionId) {
                helper.shareArticle(data);
            } else if (actionId == helper.categoryActionId) {
                DocumentItem articleItem = data.documentItem;
                List<DocumentSet> documentSets = DocumentListController.getInstance()
                        .getCategoriesOfItem(articleItem.getId());
                // An article with no list is treated as in "category_none", the same id
                // CategoryPickListener checks for; the dialog receives it as the current
                // selection.
                String currentSetId = !CollectionUtils.isEmpty(documentSets) ? documentSets.get(0).getId() : "category_none";
                DocumentSetChooseDialog chooseDialog = new DocumentSetChooseDialog(helper.context, currentSetId);
                chooseDialog.setChooseListener(
                        new CategoryPickListener(helper, data, articleItem, documentSets, chooseDialog));
                chooseDialog.show();
            } else if (actionId == helper.editActionId) {
                helper.editArticle(data);
            } else if (actionId == helper.removeActionId) {
                DocumentItem articleItem = data.documentItem;
                // Deletion itself is left to DeleteConfirmListener; the click statistic below is
                // recorded once the dialog shows, whether or not the user confirms.
                new AlertDialogBuilder()
                        .setMessage("确定删除所选的内容吗？").setNegativeText("取消")
                        .setPositiveText("确定").build().setListener(new DeleteConfirmListener(helper, articleItem))
                        .show((Activity) helper.context);
                StatisticsRecorder.recordEvent("homeArticle_list_more_remove_click");
            }
        }
    }

    @Override
    public final void onItemClick(int actionId, View v, Object obj) {
        final DocumentMenuData data = (DocumentMenuData) obj;

        // Matches against the fields rather than fixed numbers, so with SHARE enabled a tap with
        // id 0 equals categoryActionId and is logged as "1". An id that matches no field keeps
        // "0".
        String action = "0";
        if (actionId == shareActionId) {
            action = "0";
        } else if (actionId == categoryActionId) {
            action = "1";
        } else if (actionId == editActionId) {
            action = "2";
        } else if (actionId == removeActionId) {
            action = "3";
        }
        DataStatisticsHelper.recordOpEventBuilder("FT01055", DripEventBuilder.create().put(
                "d_action", action));

        // The menu action runs through ItemClickSessionCallback, which gets this helper, the id,
        // the view and the data.
        SessionDialogs.show(new ItemClickSessionCallback(this, actionId, v, data));
    }
    public DocumentItemMoreDialogHelper(Context context, BaseView loadingDialog) {
        this.context = context;
        this.loadingDialog = loadingDialog;
        // These values follow the entry order in showItemMenu: with SHARE enabled the share entry
        // is left out, so categorize, edit and delete become 0, 1 and 2 and share gets -1.
        if (FeatureManager.getInstance().isEnabled(FeatureType.SHARE)) {
            shareActionId = -1;
            categoryActionId = 0;
            editActionId = 1;
            removeActionId = 2;
        }
    }
    public final void showItemMenu(String itemDocSetId, DocumentItem articleItem) {
        // An empty list id or a null item shows no menu; the id travels in DocumentMenuData to the
        // pick listener's duplicate check and to the editor.
        if (TextUtils.isEmpty(itemDocSetId) || articleItem == null) {
            return;
        }
        List<MenuItemInfo> items = new ArrayList<MenuItemInfo>();
        MenuItemInfo shareAction = new MenuItemInfo("分享", R.drawable.ra_ic_state_mainpage_list_share);
        MenuItemInfo addToSpecifyCategory = new MenuItemInfo("分类到", R.drawable.ra_ic_state_mainpage_list_add);
        MenuItemInfo editAction = new MenuItemInfo("编辑", R.drawable.ra_ic_state_mainpage_list_edit);
        MenuItemInfo deleteAction = new MenuItemInfo("删除", R.drawable.ra_ic_state_mainpage_list_delete);
        if (!FeatureManager.getInstance().isEnabled(FeatureType.SHARE)) {
            items.add(shareAction);
        }
        items.add(addToSpecifyCategory);
        items.add(editAction);
        items.add(deleteAction);
        // MenuItemFilter may drop entries; a null or empty result shows nothing.
        List menuItems = MenuItemFilter.filter(context, items);
        if (menuItems == null || menuItems.isEmpty()) {
            return;
        }
        ItemMenuDialog itemMenuDialog = new ItemMenuDialog(context, menuItems);
        // onItemClick casts its obj argument to DocumentMenuData, the type set here.
        itemMenuDialog.setData(new DocumentMenuData(itemDocSetId, articleItem));
        itemMenuDialog.setOnItemClickListener(this);
        itemMenuDialog.show();
    }

    /**
     * Passes the article, its source type and the article share scene to the routed ShareService,
     * with null for the last two arguments.
     */
    final void shareArticle(DocumentMenuData item) {
        DocumentItem articleItem = item.documentItem;
        ((ShareService) Router.getService(ShareService.class))
                .shareArticle(context, articleItem.getArticle(), articleItem.getSourceType(), ShareScene.SHARE_ARTICLE, null, null);
    }

    final void editArticle(DocumentMenuData item) {
        Bundle bundle = new Bundle();
        // The edit activity receives the list id and the item under these two keys.
        bundle.putSerializable("EXTRA_DOCUMENT_SET_ID", item.documentSetId);
        bundle.putSerializable("EXTRA_ARTICLE_EDIT_ITEM", item.documentItem);
        ActivityLauncher.startActivity(context, ArticleEditActivity.class, bundle);
        StatisticsRecorder.recordEvent("homeArticle_list_more_edit_click");
    }
}
