/*
 * Creates and binds manage-page card views and handles clicks on them. Selection lives in the
 * activity's checkedMap, keyed by card, not in the view, so bindView restores a recycled view from
 * the map. A click on the card root flips the card's entry and updates the selected flag. It then
 * asks the activity to refresh the delete button.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ViewDelegate;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.ui.listener.OnComponentClickListener;

/**
 * 批量管理页的分享卡片：点击卡片切换选中，选中的卡片显示选中标志
 */
final class ShareCardDelegate extends ViewDelegate<UserShareArticleItemManageView, UserShareCard>
        implements OnComponentClickListener<UserShareCard> {

    private final UserShareManageActivity activity;

    ShareCardDelegate(UserShareManageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected UserShareArticleItemManageView createView(Context context, ViewGroup root) {
        UserShareArticleItemManageView view = new UserShareArticleItemManageView(context);
        // RecyclerView.LayoutParams because the view is placed in a RecyclerView: full width,
        // height from content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The delegate becomes the view's click callback, which is how onComponentClicked is
        // reached.
        view.setCallback(this);
        return view;
    }

    @Override
    protected void bindView(UserShareArticleItemManageView view, UserShareCard card, int position) {
        view.bind(card);
        showChecked(view, isChecked(card));
    }

    @Override
    public void onComponentClicked(View view, int viewId, UserShareCard card, Object extra) {
        // Only clicks on the card root toggle selection; other ids and a null card are ignored.
        if (viewId != R.id.layout_root || card == null) {
            return;
        }
        // Example: a card with no entry reads false, so the first click stores true and the second
        // stores false; the entry stays in the map.
        boolean checked = !isChecked(card);
        activity.checkedMap.put(card, checked);
        showChecked(view, checked);
        activity.updateDeleteButton();
    }

    private boolean isChecked(UserShareCard card) {
        Boolean checked = activity.checkedMap.get(card);
        // A missing or false entry means unchecked; the null check avoids unboxing null.
        return checked != null && checked;
    }

    private static void showChecked(View view, boolean checked) {
        view.findViewById(R.id.selected_flag).setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
