/*
 * Backs the list of articles the user shared. getView reuses or creates a row, tags it with its
 * card and binds it. All rows share one UserShareArticleClickListener, which calls back into
 * onItemClicked and onPlayClicked. Item clicks open the share-detail page with the card as an
 * extra; play opens the article page through a new UserShareArticleDetailAdapter.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 我分享的文章列表，每项是一个UserShareArticleItemView（视图的tag为它显示的卡片）
 */
public final class UserShareArticleAdapter extends BaseListAdapter<Object, UserShareCard> {

    private static final String TAG = "UserShareArticleAdapter";

    /**
     * One listener serves every row and calls back into this adapter.
     */
    private final UserShareArticleClickListener clickListener = new UserShareArticleClickListener(this);

    public UserShareArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem<UserShareCard> item = dataSource.getItem(position);
        // Reuses convertView only when it is a share row; any other view is replaced by a new row.
        UserShareArticleItemView itemView = convertView instanceof UserShareArticleItemView
                ? (UserShareArticleItemView) convertView : new UserShareArticleItemView(context);
        itemView.setClickListener(clickListener);
        // The tag must match the bound card: ShareLoadCallback compares it to decide whether an
        // async result may rebind this row.
        itemView.setTag(item.data);
        itemView.bindShareCard(item.data);
        // The skin is applied on every bind, so a reused row matches the current skin.
        SkinManager.getInstance().applySkin(itemView, true);
        return itemView;
    }

    /**
     * 点击卡片：打开这篇文章的分享明细页
     */
    final void onItemClicked(UserShareCard card) {
        Intent intent = new Intent(context, UserShareArticleDetailActivity.class);
        intent.putExtra("EXTRA_SHARE_CARD_INFO", card);
        ActivityLauncher.startActivityWithIntent(context, intent);
    }

    /**
     * 点击播放：打开文章详情页播放
     */
    final void onPlayClicked(UserShareCard card) {
        // Without a card or its article there is nothing to open, so the click is only logged.
        if (card == null || card.getArticleInfo() == null) {
            Logger.d(TAG, "onPlayClicked() | no article");
            return;
        }
        // A temporary detail adapter is created here only to reach its startBrowserActivity.
        UserShareArticleDetailAdapter detailAdapter = new UserShareArticleDetailAdapter(context);
        detailAdapter.startBrowserActivity(card.getArticleInfo(), card.getShareType());
    }
}
