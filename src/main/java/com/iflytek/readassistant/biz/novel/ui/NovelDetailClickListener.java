/*
 * Handles the novel detail page's two buttons. Add-to-shelf calls the activity's addToShelf and
 * records a statistic; when the novel converts to a SourceInfo, it also records the add by id with
 * the subscribe tracker. Read-now calls readNow and records its own statistic, and any other view
 * is ignored.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.list.NovelDataConverter;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeArticleTracker;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.data.model.SourceInfo;

final class NovelDetailClickListener implements View.OnClickListener {
    final NovelDetailActivity activity;

    NovelDetailClickListener(NovelDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add_to_shelf:
                activity.addToShelf();
                DataStatisticsHelper.recordOpEvent("FT14004");
                // Conversion happens after the shelf add, so a null result skips only the
                // tracking, not the add itself.
                SourceInfo item = NovelDataConverter.toSourceInfo(activity.novel);
                if(item!=null){
                    // The returned instance is discarded; recordAdd is called statically.
                    SubscribeArticleTracker.getInstance();
                    SubscribeArticleTracker.recordAdd(item.getId());
                }
                break;
            case R.id.btn_read_immediately:
                activity.readNow();
                DataStatisticsHelper.recordOpEvent("FT14005");
                break;
            default:
                break;
        }
    }
}
