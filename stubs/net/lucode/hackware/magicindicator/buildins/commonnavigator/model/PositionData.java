/* Stand-in for the tab indicator library (net.lucode.hackware.magicindicator): where one tab title lies. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * 一个tab标题的位置（相对标题容器）：整体边界和内容边界
 */
public class PositionData {
    /**
     * The library names these fields mLeft, mTop and so on and adds height and content-size
     * helpers.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
