/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.b.d.a.a_2):
 * the anchors a badge rule can be relative to. */
package net.lucode.hackware.magicindicator.b.b.d.a;

/**
 * 角标的锚点
 */
public final class a_2 {
    /** 标题内容的上边 */
    public static final int f = 5;
    /** 标题内容的右边 */
    public static final int g = 6;

    private a_2() {
    }
}
