/*
 * Opens the document when the root view of a file-document row is tapped, then records two
 * statistics events. The events are recorded after openDocument returns, so any exception from it
 * skips them. A DocumentParseException is shown as a toast with its message and error code, and it
 * also dismisses FileDocumentHandler's progress dialog. Any other exception is only logged.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.novel.model.document.exception.DocumentParseException;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.listener.OnItemViewClickListener;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 文件文档item点击事件
 *
 */
final class FileDocClickListener implements OnItemViewClickListener {
    final FileDocAdapter adapter;

    FileDocClickListener(FileDocAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemViewClick(View view, Object item, int clickId) {
        ListItem listItem = (ListItem) item;
        switch (clickId) {
            case R.id.ra_view_file_item_root:
                try {
                    adapter.openDocument((ContentSource) listItem.data);
                    StatisticsRecorder.recordEvent("homeFile_list_click");

                    DataStatisticsHelper.recordOpEvent("FT14007");
                } catch (DocumentParseException apiException) {
                    adapter.showToast(apiException.getMessage() + "：" + apiException.getErrorCode());
                    // The progress dialog is held by the FileDocumentHandler singleton, so it is
                    // closed here in case one is still showing.
                    FileDocumentHandler.getInstance().dismissProgress();
                    Logger.e("FileDocItemAdapter", apiException.getMessage(), apiException);
                } catch (Exception e) {
                    Logger.e("FileDocItemAdapter", e.getMessage(), e);
                }
                break;
            default:
                break;
        }

    }
}
