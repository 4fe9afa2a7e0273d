/*
 * Routes taps on a music row's root area to that row's choose listener, passing the item the row
 * currently shows.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;

final class BackgroundMusicItemClickListener implements View.OnClickListener {
    
    /**
     * 对应子项视图对象
     */
    final BackgroundMusicItemView itemView;

    /**
     * 构造方法
     */
    BackgroundMusicItemClickListener(BackgroundMusicItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(final View v) {
        // Clicks on any other view id are ignored, and a row without a choose listener treats the
        // tap as a no-op.
        switch (v.getId()) {
            case R.id.background_music_item_root_part:
                if (itemView.chooseListener != null) {
                    itemView.chooseListener.onItemChosen(itemView.item);
                }
                break;
            default: break;
        }
    }
}
