/*
 * Multi-type adapter for ChapterView's items. Type 0 items render through LyricTitleAdapter and
 * type 1 items through LyricItemAdapter; both are given this panel and the owning view.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;

/**
 * 正文列表的适配器：第一项为标题，其后每句一项
 */
final class LyricPanel extends MultiTypeAdapter {

    static final int TYPE_TITLE = 0;

    static final int TYPE_LINE = 1;

    final ChapterView owner;

    LyricPanel(ChapterView owner) {
        this.owner = owner;
        registerDelegate(TYPE_TITLE, new LyricTitleAdapter(this, owner));
        registerDelegate(TYPE_LINE, new LyricItemAdapter(this, owner));
    }
}
