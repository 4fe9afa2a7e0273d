/*
 * When the slide-out animation ends, clears the bar's animator reference, but only if the bar is
 * still hidden and the animator that ended is the current one.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 播报条滑出结束后，若未被重新显示，清除动画对象
 */
final class BarHideListener extends AnimatorListenerAdapter {

    final BroadcastBar owner;

    BarHideListener(BroadcastBar owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The identity check stops an older animator's end callback from clearing a newer animator
        // started by a later show or hide.
        if (!owner.showing && owner.slideAnimator == animation) {
            owner.slideAnimator = null;
        }
    }
}
