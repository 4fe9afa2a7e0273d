/*
 * Maps a tapped grid cell to its channel in the ShareView's list and forwards that channel to the
 * view's listener.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.view.View;
import android.widget.AdapterView;

/**
 * 分享渠道格子的点击：交给ShareView的监听者
 */
final class ShareItemClickListener implements AdapterView.OnItemClickListener {

    private final ShareView shareView;

    ShareItemClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing happens without a listener or a list, or when the position is past the end, for
        // example position 5 in a list of 5.
        if (shareView.listener != null && shareView.shareList != null && position < shareView.shareList.size()) {
            shareView.listener.onShareChannelClick(shareView.shareList.get(position));
        }
    }
}
