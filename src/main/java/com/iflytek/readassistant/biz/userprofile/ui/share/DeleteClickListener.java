/*
 * Forwards a click on the manage page's delete button to
 * UserShareManageActivity.deleteCheckedArticles with the stored activity; the clicked view is
 * ignored.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

/**
 * 批量管理页的“删除”：删除选中的分享
 */
final class DeleteClickListener implements View.OnClickListener {

    private final UserShareManageActivity activity;

    DeleteClickListener(UserShareManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserShareManageActivity.deleteCheckedArticles(activity);
    }
}
