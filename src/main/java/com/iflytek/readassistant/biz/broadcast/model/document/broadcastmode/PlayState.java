/*
 * Computes list indices for next, previous and auto-advance from the DocumentBroadcastController
 * singleton's current index and readable count, returning -1 when there is nowhere to go. Only
 * ORDER stops at the ends of the list. RANDOM picks another item, and both recycle modes wrap
 * around.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;

import java.util.Random;

/**
 * 正文播放模式：决定上一篇、下一篇以及一篇读完后跳到哪一篇。
 * 位置都是朗读列表中的下标，没有可跳转的位置时为-1
 */
public enum PlayState {
    /** 顺序播放：读完最后一篇后停止 */
    ORDER,
    /** 随机播放 */
    RANDOM,
    /** 单篇循环 */
    SINGE_RECYCLE,
    /** 列表循环 */
    ORDER_RECYCLE;

    private static final Random RANDOM_INDEX = new Random();

    private static int currentIndex() {
        return DocumentBroadcastController.getInstance().getCurrentIndex();
    }

    private static int count() {
        return DocumentBroadcastController.getInstance().getReadableCount();
    }

    /**
     * 列表中当前篇以外的随机一篇，列表不足两篇时为-1
     */
    private static int randomOther() {
        int count = count();
        if (count < 2) {
            return -1;
        }
        // Draws from count-1 slots and skips the current one. With 5 items and current 2, draws 0
        // to 3 map to 0, 1, 3 and 4.
        int index = RANDOM_INDEX.nextInt(count - 1);
        return index >= currentIndex() ? index + 1 : index;
    }

    /**
     * 手动切换到下一篇的位置；顺序播放到最后一篇时为-1
     */
    public int getNextIndex() {
        int count = count();
        if (count == 0) {
            return -1;
        }
        switch (this) {
            case RANDOM:
                return randomOther();
            case ORDER:
                return currentIndex() + 1 < count ? currentIndex() + 1 : -1;
            default:
                // SINGE_RECYCLE and ORDER_RECYCLE wrap: current 4 of 5 gives 0. A manual next in
                // single-item loop therefore still moves on.
                return (currentIndex() + 1) % count;
        }
    }

    /**
     * 手动切换到上一篇的位置；顺序播放在第一篇时为-1
     */
    public int getPrevIndex() {
        int count = count();
        if (count == 0) {
            return -1;
        }
        switch (this) {
            case RANDOM:
                return randomOther();
            case ORDER:
                return currentIndex() - 1;
            default:
                // Adding count keeps the value non-negative: current 0 of 5 gives (0-1+5)%5 = 4.
                return (currentIndex() - 1 + count) % count;
        }
    }

    /**
     * 一篇读完后自动跳转的位置：单篇循环为当前篇，顺序播放读完最后一篇时为-1
     */
    public int getAutoJumpIndex() {
        if (this == SINGE_RECYCLE) {
            // Only the automatic advance repeats the item in single-item loop.
            return count() == 0 ? -1 : currentIndex();
        }
        return getNextIndex();
    }

    /**
     * 是否有下一篇可以切换
     */
    public boolean hasNext() {
        return getNextIndex() != -1;
    }

    /**
     * 读完是否自动朗读下一篇（单篇循环时不是）
     */
    public boolean isAutoNext() {
        return this != SINGE_RECYCLE;
    }

    /**
     * 朗读高亮相对正文的偏移，各模式都从正文开头计
     */
    public int getContentOffset() {
        return 0;
    }
}
