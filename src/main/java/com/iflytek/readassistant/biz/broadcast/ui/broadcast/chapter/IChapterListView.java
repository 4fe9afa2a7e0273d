package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapter;

import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;

import java.util.List;

/**
 * 播放列表的视图
 */
public interface IChapterListView {

    /** 滚动到第index项 */
    void scrollToChapter(int index);

    /** 显示播放列表 */
    void showChapters(List<DocumentItem> items);

    /** 是否显示单篇循环标记 */
    void showModeFlag(boolean isSingle);

    /** 显示列表标题 */
    void showDocTitle(String docTitle);

    /** 播放模式标记的图标等级（播放模式的序号） */
    void setModeFlagLevel(int level);

    /** 结束刷新，之后可以加载更多 */
    void finishRefreshWithLoadMore();

    /** 结束刷新 */
    void finishRefresh();
}
