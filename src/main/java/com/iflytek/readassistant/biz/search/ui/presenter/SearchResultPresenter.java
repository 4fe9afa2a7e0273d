/*
 * Search page presenter that starts a search. It checks the keyword, switches the view to the
 * results, records an FT08003 statistics event and posts the keyword on the SEARCH bus for the
 * result tabs. The keyword is also kept in a static field that BaseSearchPresenter reads, and
 * destroy clears it.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.view.SearchResultView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 搜索页的presenter：关键字为空时提示输入；否则切换到结果页，并把关键字发给文章、订阅号、小说各结果页。
 * 结果页晚于搜索创建时（懒加载），由getCurrentKeyword取到当前关键字
 */
public final class SearchResultPresenter extends BasePresenter<Void, SearchResultView> {
    private static final String TAG = "SearchResultPresenter";

    /**
     * 搜索页当前搜索的关键字，没有搜索时为null
     */
    private static volatile String currentKeyword;

    /**
     * Only used for the log and for the d_type value of the statistics event.
     */
    private SearchType searchType = SearchType.article;

    public void setView(SearchResultView view) {
        attachView(view);
    }

    /**
     * 当前选中的结果页
     */
    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    public void search(String keyword) {
        Logger.d(TAG, "search()| keyword= " + keyword + " type= " + searchType);
        // An empty keyword only shows a toast; the stored keyword and the tabs keep their previous
        // search.
        if (StringUtils.isEmpty(keyword)) {
            showToast("请输入关键词");
            return;
        }
        // Stored before posting, so a tab attached after the post still finds this keyword in
        // setView.
        currentKeyword = keyword;
        if (view != null) {
            view.showLoading(keyword);
            view.showSearchResult();
        }
        DataStatisticsHelper.recordOpEventBuilder("FT08003", DripEventBuilder.create()
                .put("d_searchwords", keyword)
                .put("d_type", searchType == null ? null : searchType.getValue()));
        EventBusHelper.getBus(EventBusChannel.SEARCH).post(new SearchKeywordEvent(keyword));
    }

    static String getCurrentKeyword() {
        return currentKeyword;
    }

    @Override
    public void destroy() {
        super.destroy();
        currentKeyword = null;
    }
}
