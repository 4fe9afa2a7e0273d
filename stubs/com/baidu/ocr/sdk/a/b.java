/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk) under its obfuscated name a.b: the error a response parser
 * (c.t) throws. */
package com.baidu.ocr.sdk.a;

public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
