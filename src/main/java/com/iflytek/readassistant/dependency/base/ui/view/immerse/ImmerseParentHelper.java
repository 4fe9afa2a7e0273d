/*
 * Turns a vertical scroll offset into a progress value from 0 to 1 and pushes it to every
 * ImmerseProgressListener inside the wrapped view tree. Progress stays 0 up to the threshold, then
 * rises linearly over the scroll range and is capped at 1. The listeners are gathered once, by a
 * pre-order walk of the wrapper and its descendants on the first dispatch, and that list is reused
 * afterwards.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.dependency.base.ui.view.immerse.listener.ImmerseProgressListener;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 沉浸式父容器辅助类
 */
public final class ImmerseParentHelper {
    private ViewGroup wrapper;

    /**
     * Starts at 1 and only accepts positive values, so the division in computeProgress never
     * divides by zero.
     */
    private int scrollRange = 1;
    private int scrollThreshold;

    /**
     * Null until the first dispatch fills it; views added to the tree after that are not picked
     * up.
     */
    List<ImmerseProgressListener> children;

    public ImmerseParentHelper(ViewGroup wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * 设置滚动范围
     *
     * @param range 滚动范围
     */
    public final void setScrollRange(int range) {
        Logger.debug("ImmerseParentHelper", "setScrollRange() scrollRange = " + range);
        if (range > 0) {
            this.scrollRange = range;
        }
    }

    /**
     * 设置滚动响应距离
     *
     * @param threshold 滚动响应距离
     */
    public final void setScrollThreshold(int threshold) {
        Logger.debug("ImmerseParentHelper", "setScrollThreshold() scrollThreshold = " + threshold);
        if (threshold >= 0) {
            this.scrollThreshold = threshold;
        }
    }

    /**
     * 根据滚动距离计算进度
     *
     * @param scrollY 滚动距离
     * @return 滚动进度{0 -> 1}
     */
    public final float computeProgress(int scrollY) {
        Logger.debug("ImmerseParentHelper", "onScrollChange() scrollOffset = " + scrollY);
        float progress;
        if (scrollY <= scrollThreshold) {
            dispatchProgress(progress = 0);
        } else {
            //按滚动范围计算滚动百分比
            progress = Math.min(Math.max(scrollY - scrollThreshold, 0), scrollRange)*1.0f/scrollRange;
            dispatchProgress(progress);
        }
        return progress;
    }

    /**
     * 设置滚动百分比
     *
     * @param percent 滚动百分比，{0 -> 1}
     */
    private void dispatchProgress(float percent) {
        Logger.debug("ImmerseParentHelper", "dispatchImmersePercent() percent = " + percent);
        if (children == null) {
            children = new ArrayList<>();
            dispatchToChildren(wrapper, new ImmerseChildCollector(this));
        }
        for (ImmerseProgressListener child : children) {
            child.setProgress(percent);
        }
    }

    private void dispatchToChildren(View view, ViewVisitor visitor) {
        if (view == null || visitor == null) {
            return;
        }
        visitor.visit(view);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; ++i) {
                dispatchToChildren(viewGroup.getChildAt(i), visitor);
            }
        }
    }
}
