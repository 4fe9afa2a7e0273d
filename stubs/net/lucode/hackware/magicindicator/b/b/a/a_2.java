/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.b.a.a_2):
 * CommonNavigatorAdapter. */
package net.lucode.hackware.magicindicator.b.b.a;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * CommonNavigatorAdapter的混淆名：a()为tab数，a(Context, int)为标题，a(Context)为指示物
 */
public abstract class a_2 extends CommonNavigatorAdapter {

    public abstract int a();

    public abstract d a(Context context, int index);

    public abstract c a(Context context);

    @Override
    public final int getCount() {
        return a();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        return a(context, index);
    }

    @Override
    public final IPagerIndicator getIndicator(Context context) {
        return a(context);
    }
}
