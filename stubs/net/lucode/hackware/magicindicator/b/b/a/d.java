/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.b.a.d):
 * IPagerTitleView. */
package net.lucode.hackware.magicindicator.b.b.a;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * IPagerTitleView的混淆名
 */
public interface d extends IPagerTitleView {
}
