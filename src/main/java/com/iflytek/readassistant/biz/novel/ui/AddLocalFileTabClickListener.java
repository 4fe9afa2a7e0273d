/*
 * Maps taps on the two tab headers of the add-local-file activity to pager pages. The explorer
 * part selects page 0 and the scan part selects page 1, jumping without scroll animation; any
 * other view id is ignored.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;

final class AddLocalFileTabClickListener implements View.OnClickListener {
    final AddLocalFileActivity activity;

    AddLocalFileTabClickListener(AddLocalFileActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_document_activity_explorer_part:
                activity.viewPager.setCurrentItem(0, false);
                break;
            case R.id.add_document_activity_scantxt_part:
                activity.viewPager.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }
}
