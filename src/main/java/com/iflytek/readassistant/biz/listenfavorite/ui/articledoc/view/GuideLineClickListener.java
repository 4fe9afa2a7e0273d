/*
 * Routes clicks on the document guide-line bar to actions on the DocumentGuideLineView it holds,
 * picking the branch by the clicked view's id. The sort button flips the stored sort flag and
 * reverses the shown articles, the manager button opens the session dialog for manager mode, and
 * the category area shows the category popup.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSettings;
import com.iflytek.readassistant.biz.listenfavorite.ui.title.CategoryPopup;
import com.iflytek.readassistant.biz.session.user.SessionDialogs;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.settings.SettingsManager;

/**
 * 导航条点击事件处理
 */
final class GuideLineClickListener implements View.OnClickListener {

    GuideLineClickListener(DocumentGuideLineView documentGuideLineView) {
        this.guideLineView = documentGuideLineView;
    }

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_sort:
                // 点击排序，排序反转
                boolean isSort = !DocumentSortSettings.isDocumentSortEnabled();
                // The flipped value is stored first. The refresh, the toast, the event record and
                // the reversal all then use the same isSort. For example, a stored true becomes
                // false for every step below.
                SettingsManager.getSettings("FLYSETTING")
                        .putBoolean("com.iflytek.readassistant.listenreader.KEY_DOCUMENT_SORT", isSort);
                guideLineView.refreshSortState();
                DocumentGuideLineView.showAddPositionToast(guideLineView, isSort);
                DocumentGuideLineView.recordAddPositionEvent(isSort);

                // The listener may be null, and then reversing the shown articles is skipped.
                if (guideLineView.listener != null) {
                    guideLineView.listener.reverseArticles();
                }
                break;
            case R.id.btn_manager:
                // 管理模式
                SessionDialogs.show(new ManagerClickCallback(this));
                break;
            case R.id.category_part:
                //分类
                DocumentGuideLineView.onCategoryPopupShown(guideLineView);
                CategoryPopup.getInstance(guideLineView.getContext()).show(guideLineView);
                // The document change listener is set on the popup right after show is called.
                CategoryPopup.getInstance(guideLineView.getContext())
                        .setListener(guideLineView.documentChangeListener);
                break;
            case R.id.btn_delete_all_docs:
                if (guideLineView.listener != null) {
                    GuideLineListener listener = guideLineView.listener;
                }
                break;
        }
    }

    /**
     * The view whose state and listeners every branch reads. It is set once in the constructor.
     */
    final DocumentGuideLineView guideLineView;
}
