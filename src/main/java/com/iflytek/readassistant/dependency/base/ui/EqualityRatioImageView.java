/*
 * An ImageView whose height follows the drawable's aspect ratio while the width comes from the
 * layout. Only onMeasure is changed; without a usable drawable it measures like a plain ImageView.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片宽高比确定高度的ImageView：宽度由布局给出，高度 = 宽度 × 图片高 / 图片宽；没有图片时按普通ImageView测量
 */
public class EqualityRatioImageView extends ImageView {

    public EqualityRatioImageView(Context context) {
        super(context);
    }

    public EqualityRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Zero or negative intrinsic sizes, as with colour drawables, take the normal path, which
        // also avoids dividing by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer arithmetic truncates: a width of 300 and a 200×100 drawable give 300 × 100 / 200
        // = 150. The height spec is ignored.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
