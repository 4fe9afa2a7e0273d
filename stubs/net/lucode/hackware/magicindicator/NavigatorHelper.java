/* Stand-in for the tab indicator library (net.lucode.hackware.magicindicator): turns ViewPager page events into
 * per-tab selected/deselected and enter/leave events. */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * 把翻页事件转成每个tab的选中、取消选中、进入、离开事件
 */
public class NavigatorHelper {

    /**
     * 每个tab的事件
     */
    public interface OnNavigatorScrollListener {
        /**
         * 随翻页逐渐成为当前页，enterPercent从0到1
         */
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        /**
         * 随翻页逐渐离开当前页，leavePercent从0到1
         */
        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }

    private OnNavigatorScrollListener listener;
    private int totalCount;
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastPositionOffsetSum;

    public void setNavigatorScrollListener(OnNavigatorScrollListener listener) {
        this.listener = listener;
    }

    /**
     * 设置tab数，当前tab超出时回到0
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        if (currentIndex >= totalCount) {
            currentIndex = 0;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getScrollState() {
        return scrollState;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener == null || totalCount <= 0) {
            return;
        }
        float offsetSum = position + positionOffset;
        boolean leftToRight = offsetSum >= lastPositionOffsetSum;
        lastPositionOffsetSum = offsetSum;
        if (positionOffset == 0) {
            // 停在某一页：它完全进入，其余完全离开
            for (int i = 0; i < totalCount; i++) {
                if (i == position) {
                    listener.onEnter(i, totalCount, 1.0f, leftToRight);
                } else {
                    listener.onLeave(i, totalCount, 1.0f, leftToRight);
                }
            }
            return;
        }
        int next = position + 1;
        if (next >= totalCount) {
            return;
        }
        // Whatever the direction, position leaves and position + 1 enters, both by positionOffset;
        // the library swaps the two roles when paging back and then uses 1 - positionOffset.
        listener.onLeave(position, totalCount, positionOffset, leftToRight);
        listener.onEnter(next, totalCount, positionOffset, leftToRight);
    }

    public void onPageSelected(int position) {
        if (position < 0 || position >= totalCount) {
            return;
        }
        currentIndex = position;
        if (listener == null) {
            return;
        }
        listener.onSelected(position, totalCount);
        // Every other tab hears onDeselected on each selection, where the library sends it only to
        // tabs not already deselected.
        for (int i = 0; i < totalCount; i++) {
            if (i != position) {
                listener.onDeselected(i, totalCount);
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
