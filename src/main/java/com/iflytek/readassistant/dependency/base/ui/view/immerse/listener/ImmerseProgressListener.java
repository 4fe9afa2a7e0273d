package com.iflytek.readassistant.dependency.base.ui.view.immerse.listener;

/**
 * 沉浸式滚动进度监听：ImmerseWrapperView滚动时把进度分发给其中实现本接口的视图
 */
public interface ImmerseProgressListener {

    /**
     * @param progress 滚动进度，0到1
     */
    void setProgress(float progress);
}
