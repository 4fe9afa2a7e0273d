/*
 * Callback applied to each view during a view-tree walk.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.view.View;

interface ViewVisitor {

    void visit(View view);
}
