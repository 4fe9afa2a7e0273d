/* Stand-in for the tab indicator library (net.lucode.hackware.magicindicator): one tab title of a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * tab标题，随翻页收到选中和进入/离开事件
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * 离开当前页，leavePercent从0到1
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * 进入当前页，enterPercent从0到1
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
