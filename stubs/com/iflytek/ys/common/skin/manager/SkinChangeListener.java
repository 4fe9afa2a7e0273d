/* Stand-in for the maker's shared library (com.iflytek.ys): a view that redraws itself from skin resources. */
package com.iflytek.ys.common.skin.manager;

/**
 * 自己处理换肤的View实现此接口：经SkinManager.applySkin（或SkinHelper.apply）处理过后，
 * 每次换肤都会在主线程回调onSkinChanged
 */
public interface SkinChangeListener {

    void onSkinChanged();
}
