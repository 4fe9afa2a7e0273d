/*
 * Visitor used by ImmerseParentHelper's tree walk that appends every visited view implementing
 * ImmerseProgressListener to the helper's children list, which must already be non-null.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.view.immerse.listener.ImmerseProgressListener;

final class ImmerseChildCollector implements ViewVisitor {
    final ImmerseParentHelper helper;

    ImmerseChildCollector(ImmerseParentHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void visit(View view) {
        if (view instanceof ImmerseProgressListener) {
            this.helper.children.add((ImmerseProgressListener) view);
        }
    }
}
