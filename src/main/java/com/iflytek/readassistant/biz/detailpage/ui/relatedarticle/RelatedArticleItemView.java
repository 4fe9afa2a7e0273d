/*
 * One row of the related-article list, built entirely in the constructor. It inflates the item
 * layout and, when an article is given, fills in the title, picture, source and listen count. A
 * null article leaves the inflated layout as it is. The parent view is kept in a field but is not
 * read here.
 */
package com.iflytek.readassistant.biz.detailpage.ui.relatedarticle;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

final class RelatedArticleItemView extends FrameLayout {
    final RelatedArticleView parent;
    private TextView titleView;
    private ShadowImageView pictureView;
    private TextView sourceView;
    private TextView broadcastCountView;

    public RelatedArticleItemView(RelatedArticleView parent, Context context, ArticleInfo article) {
        super(context);
        this.parent = parent;
        LayoutInflater.from(context).inflate(R.layout.ra_view_related_article_item, this);
        this.titleView = (TextView) this.findViewById(R.id.related_article_item_txtview_article_title);
        this.pictureView = (ShadowImageView) this.findViewById(R.id.related_article_item_imgview_article_pic);
        this.sourceView = (TextView) this.findViewById(R.id.related_article_item_txtview_source);
        this.broadcastCountView = (TextView) this.findViewById(R.id.related_article_item_broadcast_count);
        if (article != null) {
            this.titleView.setText(article.getTitle());
            // Visibility 8 is GONE and 0 is VISIBLE: a pic type of "0" hides the picture, and any
            // other value, including null, shows it. The image load below runs either way.
            this.pictureView.setVisibility("0".equals(article.getPicType()) ? 8 : 0);
            String picUrl = ArticleViewUtils.getFirstPicUrl(article);
            // The same default drawable is used while loading and on failure, so a missing or
            // broken URL still fills the picture slot.
            GlideRequestHelper.wrap(Glide.with(this.getContext())).load(picUrl).placeholder(R.drawable.ra_btn_fg_rectangle_default).error(R.drawable.ra_btn_fg_rectangle_default).into(this.pictureView);
            ArticleViewUtils.setTextOrHide(this.sourceView, article.getSource());
            int broadcastCount = article.getBroadcastCount();
            // Only a positive count is shown, as the formatted count followed by "人听过". A count of
            // 0 or less skips this branch and hides the count view with GONE. The early return
            // keeps that hide from running once the text has been set.
            if (broadcastCount > 0) {
                this.broadcastCountView.setText(ArticleViewUtils.formatCount(broadcastCount, "0") + "人听过");
                return;
            }

            this.broadcastCountView.setVisibility(8);
        }
    }
}
