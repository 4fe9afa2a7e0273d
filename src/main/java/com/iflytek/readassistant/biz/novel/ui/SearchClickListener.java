/*
 * Opens SearchActivity with a bundle naming the novel search type and the document entry. If a hot
 * word was given, it is added as the keywords. The click is then recorded.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.search.request.SearchEntry;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 书架顶部的搜索框：打开小说搜索，有热词时带上热词
 */
final class SearchClickListener implements View.OnClickListener {
    final FileDocListFragment fragment;
    final String hotWord;

    SearchClickListener(FileDocListFragment fragment, String hotWord) {
        this.fragment = fragment;
        this.hotWord = hotWord;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // SearchActivity must read these string keys under the same names.
        bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchType.novel);
        bundle.putSerializable("EXTRA_SEARCH_ENTRY", SearchEntry.document);
        // A null hot word leaves out the keywords key entirely, rather than putting a null value
        // under it.
        if (hotWord != null) {
            bundle.putString("EXTRA_KEY_WORDS", hotWord);
        }
        ActivityLauncher.startActivity(fragment.getContext(), SearchActivity.class, bundle);
        DataStatisticsHelper.recordOpEvent("FT14014");
    }
}
