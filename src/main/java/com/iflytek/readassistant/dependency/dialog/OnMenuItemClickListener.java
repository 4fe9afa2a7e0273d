package com.iflytek.readassistant.dependency.dialog;

import android.view.View;

/**
 * 菜单对话框的点击回调
 */
public interface OnMenuItemClickListener {

    /**
     * @param position 点击项在菜单中的位置
     * @param view     点击的View
     * @param data     对话框的setData数据
     */
    void onItemClick(int position, View view, Object data);
}
