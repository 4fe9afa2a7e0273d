/*
 * Reacts only to NavigatorHelper selections. Picking index 0 clears the favorites red dot and
 * index 1 clears the share red dot, each followed by a red-dot change notification. Other indexes,
 * and the deselect and scroll callbacks, do nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;

import net.lucode.hackware.magicindicator.NavigatorHelper;

/**
 * 子标签选中：进入收藏或分享页时清除对应的红点
 */
final class SubTabSelectListener implements NavigatorHelper.OnNavigatorScrollListener {
    private final DocumentSubTabFragment fragment;

    SubTabSelectListener(DocumentSubTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Each clear is guarded by its need check, so selecting a tab again after its dot is gone
        // sends no notification.
        if (index == 0 && RedDotManager.needShowFavoriteRedDot()) {
            RedDotManager.clearFavoriteRedDot();
            RedDotManager.notifyRedDotChanged();
        } else if (index == 1 && RedDotManager.needShowShareRedDot()) {
            RedDotManager.clearShareRedDot();
            RedDotManager.notifyRedDotChanged();
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }
}
