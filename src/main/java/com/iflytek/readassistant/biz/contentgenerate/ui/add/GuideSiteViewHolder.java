/*
 * Holds a guide site cell's root, image and name views, so rebinding the cell need not look them
 * up again.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 推荐站点格子的子视图，保存在格子的tag中
 */
final class GuideSiteViewHolder {
    View rootView;
    ImageView picView;
    TextView nameView;
}
