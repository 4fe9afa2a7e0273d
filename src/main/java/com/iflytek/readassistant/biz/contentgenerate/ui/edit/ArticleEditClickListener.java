/*
 * Handles the edit screen's clicks by view id: closing the OCR guide, adding the text to the
 * listening list behind a session dialog, and playing the text at once. The play branch works
 * through ArticleEditActivity's static state, so the flag it sets affects every instance.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.biz.session.user.SessionDialogs;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.settings.SettingsManager;

final class ArticleEditClickListener implements View.OnClickListener {

    final ArticleEditActivity activity;

    ArticleEditClickListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Hides the guide and saves the same settings key that onCreate reads, so the guide
            // stays hidden on later OCR entries.
            case R.id.edttext_edit_hint_item_close_btn:
                // 关闭引导页面，不再显示
                activity.ocrHintLayout.setVisibility(View.GONE);
                // 记录引导已显示
                SettingsManager.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.listenreader.KEY_OCR_HINT_SHOWN", true);
                StatisticsManager.getInstance();
                StatisticsManager.onEvent(activity.getApplicationContext(), "textInput_reminder_close");
                break;
            case R.id.edttext_edit_add_btn:
                // 收藏到听单
                DataStatisticsHelper.recordOpEvent("FT01011");
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The soft keyboard is hidden before the session dialog appears.
                imm.hideSoftInputFromWindow(activity.contentEditText.getWindowToken(), 0);
                // AddToFavoriteCallback receives this listener, whose activity field gives it the
                // edit screen.
                SessionDialogs.show(new AddToFavoriteCallback(this));
                break;
            case R.id.edttext_edit_play_btn:
                // 开始播放
                ArticleEditActivity.autoPlay = false;
                ArticleEditActivity.analysisInputContent(activity);
                DataStatisticsHelper.recordOpEvent("FT01012");
                break;
            default:
                break;
        }
    }

}
