/* Stand-in for the maker's shared library (com.iflytek.ys): outcome of one skin load. */
package com.iflytek.ys.common.skin.manager;

/**
 * 皮肤加载结果，在主线程回调
 */
public interface SkinLoadListener {

    /**
     * 皮肤已加载并应用到界面
     *
     * @param currSkinName 当前皮肤名："default"或皮肤文件路径
     */
    void onSuccess(String currSkinName);

    /**
     * 皮肤加载失败，当前皮肤不变
     */
    void onFailed();
}
