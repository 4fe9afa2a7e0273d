/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.b.a.c):
 * IPagerIndicator. */
package net.lucode.hackware.magicindicator.b.b.a;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * IPagerIndicator的混淆名
 */
public interface c extends IPagerIndicator {
}
