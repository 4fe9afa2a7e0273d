/* Stand-in for the tab indicator library (net.lucode.hackware.magicindicator): what a MagicIndicator shows. */
package net.lucode.hackware.magicindicator.abs;

/**
 * 指示器的导航视图，接收ViewPager的翻页事件
 */
public interface IPagerNavigator {

    /**
     * 被设置到MagicIndicator上
     */
    void onAttachToMagicIndicator();

    /**
     * 从MagicIndicator上移除
     */
    void onDetachFromMagicIndicator();

    /**
     * 数据（页数、标题）变了，重建视图
     */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
