/*
 * Feeds the list on the user share detail page and opens a shared article in the browser page.
 * Each row's ListItem type picks its view: 1 is the share card header, bound to the card set
 * through setShareInfo, 2 is a divider, and any other value is a detail row bound to the item's
 * data. Card clicks go to a ShareItemClickListener built on this adapter. That listener reads the
 * adapter's context, loading listener and load callback and calls back into startBrowserActivity,
 * so those members stay package-visible.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.data.list.ArticleActionHelper;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleListResult;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListManager;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareDetailItem;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.article.model.ArticleData;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.ui.listener.OnComponentClickListener;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.display.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public final class UserShareArticleDetailAdapter extends BaseListAdapter<Object, UserShareDetailItem> {

    /**
     * 加载中监听
     */
    LoadingCallback loadingListener;

    /**
     * 用户分享卡片信息
     */
    private UserShareCard shareInfo;

    /**
     * 上下文信息
     */
    Context context;

    /**
     * 卡片点击回调
     */
    private OnComponentClickListener<UserShareCard> componentClickCallback = new ShareItemClickListener(this);
    /**
     * 请求分享正文回调
     */
    Callback<ArticleListResult> loadCallback = new LoadCallback(this);

    /**
     * The context is kept here as well as in the base adapter because the click listener and
     * startBrowserActivity read this field.
     */
    public UserShareArticleDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * May stay null; the click listener checks for null before showing the loading hint.
     */
    public final void setLoadingListener(LoadingCallback listener) {
        this.loadingListener = listener;
    }

    @Override
    protected final long getItemId(int position, ListItem<UserShareDetailItem> listItem) {
        // The id comes from the data's hashCode, so equal data objects share an id; a missing item
        // or data gives -1.
        return listItem == null || listItem.data == null ? -1 : listItem.data.hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        return dataSource.getItem(position).type;
    }

    @Override
    public final int getViewTypeCount() {
        // Android requires each type returned by getItemViewType to lie from 0 to this count minus
        // one, here 0 to 2.
        return 3;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        int padding;
        ListItem item = this.dataSource.getItem(i);
        if (item == null) {
            return null;
        }
        // Each type is reported separately, so a recycled view always matches the row's type. Only
        // new views are built here, and the binding below runs for both new and recycled views.
        if (view == null) {
            if (item.type == 1) {
                view = new UserShareArticleItemManageView(this.context).ensureBound().hideDivider();
            } else if (item.type == 2) {
                view = new ShareDetailDividerView(this.context);
            } else {
                view = new ShareDetailItemView(this.context);
                // 15 dp on the left and right only, for example 30 px at a density of 2; top and
                // bottom padding are kept.
                padding = DimensionUtils.dp2px(this.context, 15.0d);
                view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
            }
        }
        // The header row binds the adapter's shareInfo, not the row's own data, so every type 1
        // row shows the same card.
        if (view instanceof UserShareArticleItemManageView) {
            ((UserShareArticleItemManageView) view).bind(this.shareInfo);
            ((UserShareArticleItemManageView) view).setCallback(this.componentClickCallback);
        } else if (view instanceof ShareDetailItemView) {
            ((ShareDetailItemView) view).bind((UserShareDetailItem) item.data);
            SkinHelper.with(view).setAttr("background", R.color.color_white_bg);
        } else if (view instanceof ShareDetailDividerView) {
            ShareDetailDividerView shareDetailDividerView = (ShareDetailDividerView) view;
            // Only the divider at list position 1 shows its line; dividers anywhere else hide it,
            // including recycled views that showed it before.
            if (i == 1) {
                shareDetailDividerView.setDividerVisible(true);
            } else {
                shareDetailDividerView.setDividerVisible(false);
            }
        }
        // Skin is applied after binding on every call, so recycled rows also pick up the current
        // skin.
        SkinManager.getInstance().applySkin(view, true);
        return view;
    }

    /**
     * 打开文章详情页，当前文章作为唯一的播放列表项。
     *
     * @param articleInfo 文章信息
     * @param shareType   分享类型
     */
    void startBrowserActivity(ArticleInfo articleInfo, String shareType) {
        if (articleInfo == null) {
            Logger.d("UserShareArticleDetailAdapter", "startBrowserActivity()| articleInfo is null");
            return;
        }
        PlayListItem documentInfo = ListItemHelper.createItemByType(articleInfo, shareType);
        ArticleDocumentItem documentItem = new ArticleDocumentItem(documentInfo);
        List<DocumentItem> documentList = new ArrayList<>();
        documentList.add(documentItem);
        // The play list is replaced by this one article and set as current before launch, so it
        // holds only this article when the browser page opens.
        PlayListManager pageManager = PlayListManager.getInstance();
        pageManager.setPlayList(documentList);
        pageManager.setCurrentItem(documentItem);
        // Actions show only when ArticleActionHelper enables them for the item's source; sharing
        // is enabled in every case.
        BrowserData browserData = BrowserData.create()
                .setArticleId(articleInfo.getArticleId()).setTitle(articleInfo.getTitle())
                .setActionFlag(ArticleActionHelper.isActionEnabled(documentInfo.getSource())
                        ? DetailPageFlag.FLAG_SHOW_WITH_ACTION
                        : DetailPageFlag.FLAG_NOT_SHOW).enableShare().setSourceName(articleInfo.getSource())
                .setUrl(ArticleUrlBuilder.buildUrl(articleInfo))
                .setImageUrl(ArticleViewUtils.getFirstPicUrl(articleInfo)).setPublishTime(articleInfo.getPublishTime())
                .setOriginUrl(articleInfo.getOriginUrl())
                .setExtraInfo(articleInfo.getExtraInfo());
        ActivityLauncher.startBrowser(context, browserData);
    }

    /**
     * getView reads this each time it binds a header, so a new card appears once the list redraws
     * its rows.
     */
    public final void setShareInfo(UserShareCard userShareCard) {
        this.shareInfo = userShareCard;
    }

}
