/*
 * When the app becomes visible again and the fragment reports that it is loaded, asks
 * RedDotManager to request the share red dot again. Going to the background does nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.dependency.monitor.activity.ActivityVisibilityListener;

/**
 * 应用回到前台时检查分享状态的变化（红点）
 */
final class DocumentVisibilityListener implements ActivityVisibilityListener {
    private final DocumentMainFragment fragment;

    DocumentVisibilityListener(DocumentMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible && fragment.isLoaded()) {
            RedDotManager.getInstance().requestShareRedDot();
        }
    }
}
