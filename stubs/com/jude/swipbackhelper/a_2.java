/* Stand-in for the obfuscated listener interface of the swipe-back library (com.jude.swipbackhelper.a_2):
 * the library is not present and nothing reports swipes, so the interface has no methods. */
package com.jude.swipbackhelper;

/**
 * 滑动返回的监听接口
 */
public interface a_2 {
}
