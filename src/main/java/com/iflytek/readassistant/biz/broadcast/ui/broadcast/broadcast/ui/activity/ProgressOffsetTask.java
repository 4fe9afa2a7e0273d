/*
 * Moves the progress bar area down by half its own height plus a quarter of the seek bar height;
 * posted so that the height is already measured.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import com.iflytek.readassistant.listenreader.R;

final class ProgressOffsetTask implements Runnable {
    final BroadcastActivity activity;

    ProgressOffsetTask(BroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // For example, a 16-pixel seek bar and a 40-pixel area give 4 + 20 = 24 pixels.
        int offset = (int) (activity.getResources().getDimensionPixelSize(R.dimen.ra_broadcast_progress_seekbar_height) / 4);
        activity.progressBarArea.setTranslationY(offset + activity.progressBarArea.getHeight() / 2);
    }
}
