/*
 * Handles top-bar clicks for SearchLocalNovelActivity. Back hides the keyboard and finishes.
 * Search copies the box text into searchWords, re-sets the box, drops focus and reruns
 * refreshResults.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.system.KeyboardUtils;

/**
 * 本地小说搜索页面的按钮点击事件处理类
 *
 */
final class SearchLocalNovelClickListener implements View.OnClickListener {

    final SearchLocalNovelActivity owner;

    SearchLocalNovelClickListener(SearchLocalNovelActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgview_back_btn:
                KeyboardUtils.hideKeyboard(owner, owner.getCurrentFocus());
                //finish
                owner.finish();
                break;
            //执行搜索
            case R.id.btn_search:
                // The text is stored untrimmed. An empty box still reaches the search, because the
                // non-empty check runs only in onCreate.
                owner.searchWords = owner.searchBox.getInputText();
                owner.searchBox.setInputText(owner.searchWords);
                owner.searchBox.switchFocus(false);
                //搜索
                owner.refreshResults();
                break;
        }
    }

}
