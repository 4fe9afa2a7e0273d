/*
 * Opens SearchActivity when the explore screen's search button is tapped, passing article as the
 * search type and explore as the entry point in a Bundle. Clicks on any other view id are ignored,
 * and the owner fragment is used only to supply the Context.
 */
package com.iflytek.readassistant.biz.explore.view;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.search.request.SearchEntry;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.listenreader.R;

final class SearchClickListener implements View.OnClickListener {

    final ExploreFragment owner;

    SearchClickListener(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                Bundle data = new Bundle();
                data.putSerializable("EXTRA_SEARCH_TYPE", SearchType.article);
                data.putSerializable("EXTRA_SEARCH_ENTRY", SearchEntry.explore);
                ActivityLauncher.startActivity(owner.getContext(), SearchActivity.class, data);
                break;
            default:
                break;
        }
    }
}
