/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.b.b.a_2):
 * LinePagerIndicator. */
package net.lucode.hackware.magicindicator.b.b.b;

import android.content.Context;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.b.b.a.c;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * LinePagerIndicator的混淆名
 */
public class a_2 extends LinePagerIndicator implements c {

    public a_2(Context context) {
        super(context);
    }

    /** 同setMode */
    public void a(int mode) {
        setMode(mode);
    }

    /** 同setYOffset */
    public void a(float yOffset) {
        setYOffset(yOffset);
    }

    /** 同setStartInterpolator */
    public void a(Interpolator interpolator) {
        setStartInterpolator(interpolator);
    }

    /** 同setLineHeight */
    public void b(float lineHeight) {
        setLineHeight(lineHeight);
    }

    /** 同setEndInterpolator */
    public void b(Interpolator interpolator) {
        setEndInterpolator(interpolator);
    }

    /** 同setLineWidth */
    public void c(float lineWidth) {
        setLineWidth(lineWidth);
    }

    /** 同setRoundRadius */
    public void d(float roundRadius) {
        setRoundRadius(roundRadius);
    }
}
