/*
 * When the slide-in animation ends, fades the guide views back to full opacity over 150 ms.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 播报条滑回后恢复引导的显示
 */
final class BarShowListener extends AnimatorListenerAdapter {

    final BroadcastBar owner;

    BarShowListener(BroadcastBar owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A hide that started before this animation ended leaves showing false, so the guides stay
        // faded.
        if (!owner.showing) {
            return;
        }
        owner.guideView.animate().alpha(1).setDuration(150);
        // The offline guide view may be absent, which is why only it is null-checked.
        if (owner.offlineGuideView != null) {
            owner.offlineGuideView.animate().alpha(1).setDuration(150);
        }
    }
}
