/*
 * Hides a TextView when its text is empty or null, instead of showing a blank line.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 文本视图的显示辅助
 */
public final class TextViewHelper {

    private TextViewHelper() {
    }

    /**
     * 有文字时显示文字，为空时隐藏视图
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            // The previous text is kept while the view is hidden.
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
