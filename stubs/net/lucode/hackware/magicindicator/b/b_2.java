/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.b_2):
 * dp-to-pixel conversion. */
package net.lucode.hackware.magicindicator.b;

import android.content.Context;

/**
 * 尺寸换算
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * dp换算为像素，四舍五入
     */
    public static int a(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
