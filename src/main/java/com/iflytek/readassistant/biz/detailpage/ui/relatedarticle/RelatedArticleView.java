/*
 * Shows related-article cards on the detail page. showCards rebuilds the content area with one
 * RelatedArticleItemView for each card that has article info. Each row gets an
 * ArticleClickListener carrying its index and the whole card list. On a tap, that listener calls
 * updateDetailList, which turns the same cards into play-list document items. These are stored in
 * the PlayListManager singleton together with the current index.
 */
package com.iflytek.readassistant.biz.detailpage.ui.relatedarticle;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.ys.common.util.log.impl.Logging;
import com.iflytek.ys.common.util.view.ViewStyleApplier;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RelatedArticleView extends LinearLayout {
    private LinearLayout contentLayout;

    private RelatedArticleHolder cardHolder;

    // 将卡片列表转换为详情页的文章列表，并记录当前位置
    static void updateDetailList(int position, List cards, ArticleSourceType sourceType) {
        // Every article in the play list is converted with the SERVER_TTS content type.
        ArticleContentType ttsType = ArticleContentType.SERVER_TTS;
        ArrayList<DocumentItem> documentList = new ArrayList<>();
        // The raw list is cast per element, so an element that is not an ArticleItem throws
        // ClassCastException.
        for (ArticleItem card : (List<ArticleItem>) cards) {
            // Null cards and cards without article info are skipped, so the play list can be
            // shorter than the card list.
            if (card != null) {
                ArticleInfo articleInfo = card.getArticleInfo();
                if (articleInfo != null) {
                    PlayListItem listItem = ListItemHelper.createPlayListItem(ArticleConverter.fromArticleInfo(articleInfo, ttsType), sourceType);
                    documentList.add(new ArticleDocumentItem(listItem));
                }
            }
        }
        PlayListManager listHolder = PlayListManager.getInstance();
        listHolder.setPlayList(documentList);
        // The position is stored exactly as passed in, after the new list has been set.
        listHolder.setCurrentIndex(position);
    }

    public RelatedArticleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_related_article, this);
        this.contentLayout = (LinearLayout) this.findViewById(R.id.related_articel_content_part);
        this.cardHolder = null;
    }

    public final void showCards(List<ArticleItem> cardsInfoList) {
        // A null or empty list only logs, and any rows already shown stay in place, because
        // removeAllViews runs only in the other branch.
        if (CollectionUtils.isEmpty((Collection) cardsInfoList)) {
            Logging.d("RelatedArticleView", "cardsInfoList is null");
        } else {
            this.contentLayout.removeAllViews();
            for (int i = 0; i < cardsInfoList.size(); ++i) {
                ArticleItem card = cardsInfoList.get(i);
                if (card != null) {
                    ArticleInfo articleInfo = card.getArticleInfo();
                    if (articleInfo != null) {
                        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                        RelatedArticleItemView itemView = new RelatedArticleItemView(this, this.getContext(), articleInfo);
                        // i counts every entry in cardsInfoList, including skipped ones, so with a
                        // null first card the first visible row gets index 1.
                        itemView.setOnClickListener(new ArticleClickListener(this, i, articleInfo, cardsInfoList));
                        this.contentLayout.addView(itemView, params);
                        // The style is applied after the row is added to the layout.
                        ViewStyleApplier.getInstance().apply(itemView);
                    }
                }
            }
        }
    }
}
