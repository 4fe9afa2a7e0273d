/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.b.d.d):
 * CommonPagerTitleView. */
package net.lucode.hackware.magicindicator.b.b.d;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * CommonPagerTitleView的混淆名：a(int)设置布局，a(监听)设置标题变化监听，a(提供者)设置内容区域提供者
 */
public class d extends CommonPagerTitleView implements net.lucode.hackware.magicindicator.b.b.a.d {

    public d(Context context) {
        super(context);
    }

    public void a(int layoutId) {
        setContentView(layoutId);
    }

    public void a(OnPagerTitleChangeListener listener) {
        setOnPagerTitleChangeListener(listener);
    }

    public void a(ContentPositionDataProvider provider) {
        setContentPositionDataProvider(provider);
    }
}
