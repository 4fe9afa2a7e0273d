/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.b.d.b):
 * a text tab title whose colour moves from the normal to the selected colour as its tab becomes current. */
package net.lucode.hackware.magicindicator.b.b.d;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.b.b.a.d;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 颜色渐变的文字tab标题：a(String)文字，a(float)字号（像素），a(int)普通色，b(int)选中色
 */
public class b extends ColorTransitionPagerTitleView implements d {

    public b(Context context) {
        super(context);
    }

    public void a(String text) {
        setText(text);
    }

    public void a(float textSizePx) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }

    public void a(int normalColor) {
        setNormalColor(normalColor);
    }

    public void b(int selectedColor) {
        setSelectedColor(selectedColor);
    }
}
