/*
 * Item decoration that puts a 10dp gap to the left of every item in the row except the first.
 */
package com.iflytek.readassistant.biz.detailpage.ui.more;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 更多菜单一行中按钮之间的间距：除第一个外，左边留出间距
 */
final class MenuItemDecoration extends RecyclerView.ItemDecoration {
    final MoreDialog dialog;

    MenuItemDecoration(MoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView.NO_POSITION (-1) is treated like the first item and gets no gap.
        int position = parent.getChildAdapterPosition(view);
        // Positions 0, 1 and 2 get offsets of 0, 10dp and 10dp, converted to pixels for the screen
        // density.
        outRect.set(position > 0 ? DimensionUtils.dp2px(view.getContext(), 10.0) : 0, 0, 0, 0);
    }
}
