/* Stand-in for the tab indicator library (net.lucode.hackware.magicindicator): a tab title that knows where its
 * content (text, icon) lies, for indicators that follow the content width. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * 能给出内容区域（相对父容器的坐标）的tab标题
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
