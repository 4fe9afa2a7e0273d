/*
 * Gives a RecyclerView a new DividerDecoration in the skin color each time the attribute is
 * applied. apply removes earlier DividerDecorations first, so dividers never stack. The decoration
 * reserves a 1-pixel gap in getItemOffsets and paints it in onDraw.
 */
package com.iflytek.readassistant.dependency.nightmode.skin;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.common.skin.manager.attr.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.core.SkinResources;

/**
 * 皮肤属性linearItemDecoration：线性列表各项之间1像素的分隔线，颜色取自皮肤；换肤时替换原有的分隔线
 */
public final class LinearItemDecorationSkin implements SkinAttrHandler {

    @Override
    public void apply(View view, int resId, SkinResources resources) {
        if (!(view instanceof RecyclerView) || resId == 0) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        // Walks from the end so a removal doesn't shift entries still to check: [X, Divider, Y,
        // Divider] loses index 3, then index 1, leaving [X, Y].
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof DividerDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        recyclerView.addItemDecoration(new DividerDecoration(resources.getColor(resId)));
    }

    /**
     * 分隔线：竖向列表画在每项下方，横向列表画在每项右侧，最后一项不画
     */
    private static final class DividerDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();

        DividerDecoration(int color) {
            paint.setColor(color);
        }

        /**
         * Only a LinearLayoutManager set to HORIZONTAL counts; any other layout manager, or none,
         * is treated as vertical.
         */
        private static boolean isHorizontal(RecyclerView parent) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            return layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
        }

        private static boolean isLast(View child, RecyclerView parent, RecyclerView.State state) {
            // Compares the adapter position with the state's item count, so with 5 items only
            // position 4 is last.
            return parent.getChildAdapterPosition(child) == state.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (isLast(view, parent, state)) {
                outRect.set(0, 0, 0, 0);
            } else if (isHorizontal(parent)) {
                // One pixel to the right for horizontal lists, one below otherwise; onDraw fills
                // exactly this gap.
                outRect.set(0, 0, 1, 0);
            } else {
                outRect.set(0, 0, 0, 1);
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            boolean horizontal = isHorizontal(parent);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent, state)) {
                    continue;
                }
                if (horizontal) {
                    // The 1-pixel rect sits just past the child's right or bottom edge, inside the
                    // offset reserved in getItemOffsets.
                    canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
                } else {
                    canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
                }
            }
        }
    }
}
