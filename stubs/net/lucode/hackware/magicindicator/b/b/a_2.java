/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.b.a_2):
 * CommonNavigator. */
package net.lucode.hackware.magicindicator.b.b;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * CommonNavigator的混淆名
 */
public class a_2 extends CommonNavigator {

    public a_2(Context context) {
        super(context);
    }

    /**
     * 各tab等分宽度，同setAdjustMode(true)
     */
    public void a() {
        setAdjustMode(true);
    }

    /**
     * 同setAdapter
     */
    public void a(net.lucode.hackware.magicindicator.b.b.a.a_2 adapter) {
        setAdapter(adapter);
    }

    /**
     * 同notifyDataSetChanged
     */
    public void c() {
        notifyDataSetChanged();
    }
}
