/*
 * Facade over DocumentBroadcastController. play keeps only the DocumentItem entries, does nothing
 * if none are left, and starts at index 0 with a type taken from the source; the other methods
 * delegate directly.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.contentgenerate.model.AnalysisResult;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页的朗读入口，由DocumentBroadcastController朗读
 */
public final class BroadcastController {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final BroadcastController INSTANCE = new BroadcastController();

    private BroadcastController() {
    }

    public static BroadcastController getInstance() {
        return INSTANCE;
    }

    /**
     * 从头朗读列表
     *
     * @param analysisResult 列表由网页解析得到时的解析结果，可为null
     */
    public void play(List<ReadableItem> readables, AnalysisResult analysisResult, DocumentSourceType sourceType) {
        List<DocumentItem> items = new ArrayList<DocumentItem>();
        if (readables != null) {
            for (ReadableItem readable : readables) {
                // Other ReadableItem kinds are dropped silently; a list with only such items plays
                // nothing.
                if (readable instanceof DocumentItem) {
                    items.add((DocumentItem) readable);
                }
            }
        }
        // analysisResult is only logged and is not passed on.
        Logger.d("BroadcastController", "play()| count= " + items.size() + " analysis= " + analysisResult);
        if (items.isEmpty()) {
            return;
        }
        // A null source type falls back to ARTICLE_DOC.
        DocumentBroadcastController.getInstance().broadcast(items, 0,
                sourceType == null ? BroadcastType.ARTICLE_DOC : sourceType.getBroadcastType());
    }

    /**
     * 暂停或继续当前的朗读
     */
    public void playOrPause() {
        DocumentBroadcastController.getInstance().handlePlayOrPause();
    }

    public boolean isPlaying() {
        return DocumentBroadcastController.getInstance().isPlaying();
    }

    /**
     * 当前朗读项，没有时为null
     */
    public ReadableItem getCurrentReadable() {
        return DocumentBroadcastController.getInstance().getCurrentReadable();
    }
}
