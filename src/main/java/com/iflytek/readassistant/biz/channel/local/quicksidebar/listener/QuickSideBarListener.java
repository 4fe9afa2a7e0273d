package com.iflytek.readassistant.biz.channel.local.quicksidebar.listener;

/**
 * 侧边字母栏的触摸回调
 */
public interface QuickSideBarListener {

    /**
     * 选中的字母变化
     *
     * @param letter     字母
     * @param position   字母在字母栏中的序号
     * @param itemHeight 每个字母所占的高度（像素）
     */
    void onLetterChanged(String letter, int position, int itemHeight);

    /**
     * 字母提示是否显示（按下时显示，抬起或取消时隐藏）
     */
    void onTipsVisibilityChanged(boolean visible);
}
