/* Stand-in for the banner library's holder factory (com.bigkoo.convenientbanner, obfuscated creator interface b.a):
 * the banner asks it for one holder per page. */
package com.bigkoo.convenientbanner.b;

/**
 * 页面holder的创建者
 *
 * @param <T> 页面数据类型
 */
public interface a<T> {

    /**
     * 创建一个新的页面holder
     */
    b<T> a();
}
