/*
 * Handles a tap on one related-article row. It records an op event with the row index, article id
 * and title, and records a recommendation click for the article. It then rebuilds the shared play
 * list from all cards, with the tapped index as current. Finally it opens the browser for the
 * article with the related_article source type and FLAG_SHOW_WITH_ACTION.
 */
package com.iflytek.readassistant.biz.detailpage.ui.relatedarticle;

import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

import java.util.List;

final class ArticleClickListener implements View.OnClickListener {
    final RelatedArticleView relatedView;
    /**
     * Index of the tapped row within the full card list passed to showCards.
     */
    final int position;
    final ArticleInfo article;
    /**
     * The whole card list is kept so that the play list built on click holds every related
     * article, not just the tapped one.
     */
    final List cards;

    ArticleClickListener(RelatedArticleView relatedView, int position, ArticleInfo article, List cards) {
        super();
        this.relatedView = relatedView;
        this.position = position;
        this.article = article;
        this.cards = cards;
    }

    @Override
    public final void onClick(View view) {
        // The index is sent as a string, so row 2 is recorded as "2".
        DataStatisticsHelper.recordOpEventWithExtras("FT03039",
                DripEventBuilder.create().put("d_index", "" + this.position)
                        .put("d_articleid", this.article.getArticleId()).put("d_title", this.article.getTitle()).build());
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(this.article);
        ArticleSourceType sourceType = ArticleSourceType.related_article;
        // The play list and its current index are replaced before the browser is launched.
        RelatedArticleView.updateDetailList(this.position, this.cards, sourceType);
        ActivityLauncher.startBrowser(this.relatedView.getContext(), BrowserData.create(this.article, sourceType, DetailPageFlag.FLAG_SHOW_WITH_ACTION));
    }
}
