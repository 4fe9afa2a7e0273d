/* Stand-in for the maker's shared library (com.iflytek.ys): loading-state callback of a content list view. The
 * list views in this tree keep their own implementation and nothing in the library calls it. */
package com.iflytek.ys.common.contentlist.view;

/**
 * 列表加载状态回调
 */
public interface LoadingCallback {
}
