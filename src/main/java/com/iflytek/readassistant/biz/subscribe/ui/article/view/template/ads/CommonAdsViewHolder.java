/*
 * Plain holder for the views shared by every ad row template: title, hint area, ad mark, source
 * and update time. The download and picture variants extend it.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ArticleViewHolder;

/**
 * 广告条目共有的视图
 */
class CommonAdsViewHolder extends ArticleViewHolder {
    TextView titleView;
    View hintPartView;
    View adsMarkLayout;
    ImageView adsMarkIcon;
    TextView adsMarkText;
    TextView adsSourceText;
    TextView adsUpdateTimeText;
}
