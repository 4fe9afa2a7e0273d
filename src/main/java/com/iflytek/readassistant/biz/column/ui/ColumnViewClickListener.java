/*
 * Handles the card's two buttons: play all queues every article of the bound column with its intro
 * audio, and the history button opens ColumnHistoryActivity for the column. Each path checks its
 * data first, then shows a toast and stops when that data is missing. Otherwise it records a
 * counter event and an operation event before acting.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 栏目view点击事件处理
 */
final class ColumnViewClickListener implements View.OnClickListener {

    /**
     * The card whose bound column and history flag are read on each click.
     */
    final ColumnView columnView;

    ColumnViewClickListener(ColumnView columnView) {
        this.columnView = columnView;
    }

    @Override
    public final void onClick(View v) {

        switch (v.getId()) {

            // 播放全部
            case R.id.btn_column_play_all:
                // Play all needs a bound column with at least one article.
                if (this.columnView.column == null || CollectionUtils.isEmpty(this.columnView.column.getArticles())) {
                    ToastHelper.show(this.columnView.context, "文章列表为空");
                    return;
                }
                // 统计数据
                ColumnInfo columnInfo = this.columnView.column.getColumnInfo();
                // The counter event ends with the column id, or with nothing when info is missing.
                StatisticsRecorder.recordEvent("homeColumn_playall_"
                        + (columnInfo == null ? "" : columnInfo.getColumnId()));
                // The operation code depends on history mode; after it is logged, playback of the
                // whole column starts at the article getFirstArticle returns, with the intro set
                // first.
                DataStatisticsHelper.recordOpEventBuilder(this.columnView.historyMode ? "FT03006" : "FT03002",
                        DripEventBuilder.create()
                                .put("d_section", columnInfo==null?"":columnInfo.getTitle()));

                // 顺序播放整个播放列表
                this.columnView.broadcastColumn(true, this.columnView.column.getFirstArticle());
                break;

            // 去往期
            case R.id.btn_column_go_to_history:
                // Past issues need column info, since it is both the event suffix and the data
                // passed to the next screen.
                if(this.columnView.column == null || this.columnView.column.getColumnInfo() == null){
                    ToastHelper.show(this.columnView.context, "栏目信息为空");
                    return;
                }
                // 统计数据
                columnInfo = this.columnView.column.getColumnInfo();
                StatisticsRecorder.recordEvent("homeColumn_go_history_"
                        + (this.columnView.column.getColumnInfo().getColumnId()));
                // This event uses one code regardless of history mode.
                DataStatisticsHelper.recordOpEventBuilder("FT03003",
                        DripEventBuilder.create()
                                .put("d_section", columnInfo==null?"":columnInfo.getTitle()));

                if (this.columnView.column.getColumnInfo() != null) {
                    Bundle data = new Bundle();
                    // The column info travels to ColumnHistoryActivity under the key
                    // EXTRA_COLUMN_INFO as a Serializable.
                    data.putSerializable("EXTRA_COLUMN_INFO", this.columnView.column.getColumnInfo());
                    ActivityLauncher.startActivity(this.columnView.context, ColumnHistoryActivity.class, data);
                } else {
                    Logger.info("ColumnView", "onFunctionItemClick()| column info is null");
                }
                break;
        }
    }
}
