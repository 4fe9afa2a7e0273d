/* Stand-in for the banner library's page holder (com.bigkoo.convenientbanner, obfuscated holder interface b.b):
 * builds one page view and binds a data item to it. */
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

/**
 * 轮播页面的holder：一个holder对应一个页面View
 *
 * @param <T> 页面数据类型
 */
public interface b<T> {

    /**
     * 创建页面View
     */
    View a(Context context);

    /**
     * 把数据显示到a(Context)创建的View上
     */
    void a(Context context, T data);
}
