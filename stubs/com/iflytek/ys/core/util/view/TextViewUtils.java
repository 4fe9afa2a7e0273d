/* Stand-in for the maker's shared library (com.iflytek.ys): TextView and padding helpers. */
package com.iflytek.ys.core.util.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * TextView工具
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * 设置文本并显示；文本为空时不改文本，把控件设为emptyVisibility（View.GONE或View.INVISIBLE）
     */
    public static void setText(TextView textView, CharSequence text, int emptyVisibility) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(emptyVisibility);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 只改上边距，其余边距不变
     */
    public static void setPaddingTop(View view, int paddingTop) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
