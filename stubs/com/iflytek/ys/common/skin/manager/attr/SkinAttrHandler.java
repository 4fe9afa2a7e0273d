/* Stand-in for the maker's shared library (com.iflytek.ys): applies one kind of skin attribute to a view. */
package com.iflytek.ys.common.skin.manager.attr;

import android.view.View;

import com.iflytek.ys.common.skin.manager.core.SkinResources;

/**
 * 一种皮肤属性的处理者，通过SkinManager.register(属性名, 处理者)注册；在主线程调用
 */
public interface SkinAttrHandler {

    /**
     * 把属性应用到view上
     *
     * @param resId     绑定的资源id，属性不需要资源时为0
     * @param resources 按当前皮肤取资源
     */
    void apply(View view, int resId, SkinResources resources);
}
