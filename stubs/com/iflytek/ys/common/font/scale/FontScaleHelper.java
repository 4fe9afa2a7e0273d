/* Stand-in for the maker's shared library (com.iflytek.ys): access to the app-wide font scaler. */
package com.iflytek.ys.common.font.scale;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.ys.common.fontscale.FontScaler;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 字体缩放入口
 */
public final class FontScaleHelper {
    private static final FontScaler FONT_SCALER = new FontScaler();
    private static final FontScaleHelper INSTANCE = new FontScaleHelper();

    /** 文字视图 -> 未缩放时的字号（像素），重复应用时按原字号计算 */
    private final Map<TextView, Float> originalSizes = new WeakHashMap<TextView, Float>();

    private FontScaleHelper() {
    }

    public static FontScaler getFontScaler() {
        return FONT_SCALER;
    }

    public static FontScaleHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 按当前缩放比例设置view及其子视图中各文字视图的字号，在主线程调用
     */
    public void applyFontScale(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Float original = originalSizes.get(textView);
            if (original == null) {
                original = textView.getTextSize();
                originalSizes.put(textView, original);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, original * FONT_SCALER.getScale());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFontScale(group.getChildAt(i));
            }
        }
    }
}
