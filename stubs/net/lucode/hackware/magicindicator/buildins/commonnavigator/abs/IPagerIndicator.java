/* Stand-in for the tab indicator library (net.lucode.hackware.magicindicator): the mark drawn under or behind the
 * current tab of a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 当前tab的指示物
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 各tab标题的位置，布局后给出
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
