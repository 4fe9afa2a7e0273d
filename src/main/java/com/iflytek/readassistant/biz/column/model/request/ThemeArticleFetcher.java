/*
 * Starts a theme-article request by handing every argument, including the untyped callback,
 * unchanged to a ThemeArticleRequestHelper run through TaskRunner.runWithUid; later pages are
 * asked for by passing an earlier time.
 */
package com.iflytek.readassistant.biz.column.model.request;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 专题的文章（命令1025），每页10张卡片
 */
public final class ThemeArticleFetcher {

    /**
     * 结果（CardsResult）在主线程交给callback
     *
     * @param themeId   专题id
     * @param sort      排序方式
     * @param time      取早于该时间的卡片，0为从最新的开始
     * @param templates 文章模板
     */
    public void fetch(String themeId, long sort, long time, List<ThemeTemplate> templates, Callback callback) {
        TaskRunner.runWithUid(new ThemeArticleRequestHelper(this, themeId, sort, time, templates, callback));
    }
}
