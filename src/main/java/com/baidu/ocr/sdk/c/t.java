/*
 * Turns a response string into a typed T, and may throw b.
 */
package com.baidu.ocr.sdk.c;

import com.baidu.ocr.sdk.a.b;

public interface t<T> {
    T a(String response) throws b;
}
