/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.b.d.c):
 * ColorTransitionPagerTitleView. */
package net.lucode.hackware.magicindicator.b.b.d;

import android.content.Context;

import net.lucode.hackware.magicindicator.b.b.a.d;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * ColorTransitionPagerTitleView的混淆名
 */
public class c extends ColorTransitionPagerTitleView implements d {

    public c(Context context) {
        super(context);
    }
}
