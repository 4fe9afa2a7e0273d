/* Stand-in for the tab indicator library under its obfuscated name (net.lucode.hackware.magicindicator.e):
 * ViewPagerHelper. */
package net.lucode.hackware.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * ViewPagerHelper的混淆名
 */
public final class e {
    private e() {
    }

    /**
     * 同ViewPagerHelper.bind
     */
    public static void a(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
