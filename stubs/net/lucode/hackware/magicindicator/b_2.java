/* Stand-in for the tab indicator library under its obfuscated name (net.lucode.hackware.magicindicator.b_2):
 * NavigatorHelper. */
package net.lucode.hackware.magicindicator;

/**
 * NavigatorHelper的混淆名
 */
public class b_2 extends NavigatorHelper {

    /**
     * 同setNavigatorScrollListener
     */
    public void a(OnNavigatorScrollListener listener) {
        setNavigatorScrollListener(listener);
    }
}
