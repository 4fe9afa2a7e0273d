/*
 * Handles taps on a local novel search item for LocalNovelSearchAdapter, reading the adapter's
 * displayMode, context and cancelled flag. In normal mode, a file-system novel whose file is gone
 * is removed from the novel list with a toast. Otherwise a wait dialog is built and a chapter load
 * request is started, with a cancel listener and a load callback that both share the adapter. In
 * any other mode, the item is passed to the novel detail screen.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.listenfavorite.ui.AnalyzeChapterWaitDialog;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.novel.controller.chapter.ChapterLoadRequest;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.subentities.DocumentSource;
import com.iflytek.ys.common.listener.OnItemViewClickListener;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

final class LocalNovelItemClickListener implements OnItemViewClickListener<ContentSource> {

    final LocalNovelSearchAdapter owner;

    LocalNovelItemClickListener(LocalNovelSearchAdapter excuteOwner) {
        this.owner = excuteOwner;
    }

    @Override
    public final void onItemViewClick(View view, ContentSource item, int id) {
        // Only the item root id is handled; any other id does nothing.
        switch (id) {
            //选中
            case R.id.local_novel_search_item_root:
                // 非法数据容错
                if (null == item) {
                    // A null item is ignored, so the code below can dereference item freely.
                    break;
                }

                // NORMAL mode loads chapters in place, while every other mode opens the detail
                // page.
                if (DisplayMode.NORMAL == owner.displayMode) {
                    // 文件不存在则删除并提示
                    if (DocumentSource.file_system == item.getSourceType()
                            && !FileUtils.exists(item.getFilePath())) {
                        // The break after removal skips the chapter load, so a deleted file never
                        // reaches ChapterLoadRequest. Items from other source types skip this
                        // existence check.
                        ToastHelper.show(owner.context, "文件已被删除");
                        //从列表中移除该小说
                        NovelListController.getInstance().removeItemById(item.getId());
                        break;
                    }

                    // 开启dialog并请求章节
                    owner.cancelled = false;
                    AnalyzeChapterWaitDialog waitDialog = new AnalyzeChapterWaitDialog(owner.context);
                    waitDialog.showMainHint("正在获取文章章节");
                    // Touches outside the dialog do not cancel it, so cancelling goes through
                    // other means and reaches AnalyzeCancelListener.
                    waitDialog.setCanceledOnTouchOutside(false);
                    waitDialog.setOnCancelListener(new AnalyzeCancelListener(owner));

                    // 生成章节请求
                    ChapterLoadRequest request = ChapterLoadRequest.of(item);
                    // 开启加载
                    request.start(new ChapterLoadCallback(owner,
                            waitDialog, item, request));

                } else {
                    // 跳转小说详情页面
                    Bundle bundle = new Bundle();
                    // The whole ContentSource goes into the bundle as a Serializable under this
                    // key.
                    bundle.putSerializable("EXTRA_NOVEL_ITEM", item);
                    ActivityLauncher.startActivity(owner.context, NovelDetailActivity.class,
                            bundle);
                }

                break;


        }

    }

}
