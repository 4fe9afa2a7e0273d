/*
 * Draws group headers over a RecyclerView from a StickyHeaderAdapter. getItemOffsets leaves space
 * above the first row of each group. onDrawOver paints headers into that space and pins the header
 * of the top visible row to the list's top. Each header view is created once per header id, but is
 * rebound and measured on every getHeader call, so its height is current whenever offsets and draw
 * positions are computed.
 */
package com.iflytek.readassistant.biz.channel.local.header;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组标题的绘制：每组第一行的上方留出标题的高度并画出标题；最上面可见的组的标题停在列表顶部，
 * 下一组的标题到达时被它推上去
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    /**
     * 标题id -> 已创建并测量的标题
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<Long, RecyclerView.ViewHolder>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        // Rows being removed have NO_POSITION and get no extra space.
        if (position != RecyclerView.NO_POSITION && isFirstOfGroup(position)) {
            top = getHeader(parent, position).itemView.getHeight();
        }
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // Stores the last header id drawn, so the same header is not drawn twice in a row.
        long drawnHeaderId = RecyclerView.NO_ID;
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long headerId = adapter.getHeaderId(position);
            // 第一个可见行总是画出所在组的标题（停留），其余行只在组的第一行画
            if (layoutPos != 0 && !isFirstOfGroup(position)) {
                continue;
            }
            if (headerId == drawnHeaderId) {
                continue;
            }
            drawnHeaderId = headerId;
            View header = getHeader(parent, position).itemView;
            int top = getHeaderTop(parent, child, header, position, layoutPos);
            canvas.save();
            canvas.translate(child.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private int getHeaderTop(RecyclerView parent, View child, View header, int position, int layoutPos) {
        int headerHeight = header.getHeight();
        // By default the header sits just above its row, in the gap that getItemOffsets left.
        int top = (int) child.getY() - headerHeight;
        if (layoutPos == 0) {
            // 停在顶部，下一组的标题到达时被推上去
            top = Math.max(0, top);
            long currentId = adapter.getHeaderId(position);
            int count = parent.getChildCount();
            // Finds the first visible row of the next group; only that row can push the pinned
            // header.
            for (int i = 1; i < count; i++) {
                View next = parent.getChildAt(i);
                int nextPosition = parent.getChildAdapterPosition(next);
                if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != currentId) {
                    int nextHeaderTop = (int) next.getY() - getHeader(parent, nextPosition).itemView.getHeight();
                    // Example: header height 40, next row at y 60 with a 40-high header.
                    // nextHeaderTop is 20, which is under 40, so top becomes min(0, -20) = -20 and
                    // the pinned header's bottom meets the next header.
                    if (nextHeaderTop < headerHeight) {
                        top = Math.min(top, nextHeaderTop - headerHeight);
                    }
                    break;
                }
            }
        }
        return top;
    }

    private boolean isFirstOfGroup(int position) {
        // Position 0 always starts a group; a later row starts one when its id differs from the
        // row before it.
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(headerId, holder);
        }
        // 每次绑定，标题的内容随该组第一行而定
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        // The width is exactly the parent's width less horizontal padding. The height is
        // unbounded, so a WRAP_CONTENT header takes its natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
        header.measure(childWidth, childHeight);
        // The header is laid out at 0,0 so that translating the canvas places it. Without this
        // measure and layout, getHeight would stay 0 and no space would be left.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return holder;
    }
}
