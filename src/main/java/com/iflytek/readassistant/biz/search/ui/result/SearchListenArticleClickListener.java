/*
 * Handles top-bar clicks for SearchListenArticleActivity. Back hides the keyboard and closes the
 * screen. Search re-sets the box with its own text, drops focus and runs searchArticles.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.system.KeyboardUtils;

final class SearchListenArticleClickListener implements View.OnClickListener {

    final SearchListenArticleActivity activity;

    SearchListenArticleClickListener(SearchListenArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgview_back_btn:
                // The keyboard is hidden against the current focus before the activity finishes.
                KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
                //finish
                activity.finish();
                break;
            //执行搜索
            case R.id.btn_search:
                // The text is passed on untrimmed, because searchArticles does the trimming.
                // Clicks on any other id do nothing.
                String inputedText = activity.searchBox.getInputText();
                activity.searchBox.setInputText(inputedText);
                activity.searchBox.switchFocus(false);
                //搜索
                activity.searchArticles(inputedText);
                break;
        }
    }

}
