/*
 * Handles clicks on the hot-express entry card. A click on the card body or on the play button
 * first hides the update-count badge, then calls the entry's listener: entry clicks pass the bound
 * theme info, play clicks pass nothing.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;

final class EntryClickListener implements View.OnClickListener {
    final HotExpressEntryView entryView;

    EntryClickListener(HotExpressEntryView hotExpressEntryView) {
        this.entryView = hotExpressEntryView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.hot_express_entry_root_part:
                // 8 is View.GONE. The badge is hidden even when no listener is set.
                this.entryView.updateCountView.setVisibility(8);
                if (this.entryView.listener != null) {
                    this.entryView.listener.onEntryClick(this.entryView.themeInfo);
                    return;
                }
                return;
            case R.id.hot_express_entry_play_btn:
                this.entryView.updateCountView.setVisibility(8);
                if (this.entryView.listener != null) {
                    EntryItemListener entryListener = this.entryView.listener;
                    ColumnInfoSource themeInfo = this.entryView.themeInfo;
                    // onPlayClick takes no arguments, so the entry's theme is not handed over on
                    // this path.
                    entryListener.onPlayClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
