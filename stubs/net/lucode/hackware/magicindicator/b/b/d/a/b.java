/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.b.d.a.b):
 * where a badge goes on one axis: an anchor (a_2.f, a_2.g) plus an offset in pixels. */
package net.lucode.hackware.magicindicator.b.b.d.a;

/**
 * 角标在一个方向上的位置规则：锚点加偏移（像素）
 */
public class b {
    private final int anchor;
    private final int offset;

    public b(int anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public int getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
