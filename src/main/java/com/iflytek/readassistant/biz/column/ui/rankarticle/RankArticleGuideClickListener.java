/*
 * Passes clicks on the guide's play-all button on to the guide view's PlayAllListener, read at
 * click time, so a listener that is null or not yet set makes the click do nothing; clicks on any
 * other view id are ignored.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;

/**
 * 引导区点击事件监听类
 */

final class RankArticleGuideClickListener implements View.OnClickListener {
    final RankArticleGuideView guideView;

    RankArticleGuideClickListener(RankArticleGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.rank_article_play_all_btn:
                if (guideView.playAllListener != null) {
                    guideView.playAllListener.onPlayAll();
                }
                break;
            default:
                break;
        }
    }
}
