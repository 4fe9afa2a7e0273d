/*
 * Title-bar back: a false from confirmDiscardEdit closes the page at once, while true leaves it
 * open and leaves closing to whatever that call set up.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.view.View;

/**
 * 标题栏返回：有未保存的内容时先确认
 */
final class TitleBackClickListener implements View.OnClickListener {
    private final ArticleEditActivity activity;

    TitleBackClickListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.confirmDiscardEdit()) {
            activity.finish();
        }
    }
}
