/* Stand-in for the maker's shared library (com.iflytek.ys): applies the current skin to views built in code. */
package com.iflytek.ys.common.util.view;

import android.view.View;

import com.iflytek.ys.common.skin.manager.core.SkinManager;

/**
 * 样式应用：代码中创建的View加入界面后，按当前皮肤重新应用它及其子View已绑定的皮肤属性
 */
public final class ViewStyleApplier {
    private static final ViewStyleApplier INSTANCE = new ViewStyleApplier();

    private ViewStyleApplier() {
    }

    public static ViewStyleApplier getInstance() {
        return INSTANCE;
    }

    public void apply(View view) {
        if (view != null) {
            SkinManager.getInstance().applySkin(view, true);
        }
    }
}
