/*
 * Click handler for the title bar's left button that finishes the hosting Activity, but only when
 * the title view's context is itself an Activity.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final SimpleImmerseTitleView titleView;

    BackClickListener(SimpleImmerseTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void onClick(View v) {
        if (titleView.getContext() instanceof Activity) {
            ((Activity) titleView.getContext()).finish();
        }
    }
}
