/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk) under its obfuscated name c.q: the body of a request (c.r). */
package com.baidu.ocr.sdk.c;

public final class q {
    private final byte[] body;

    public q(byte[] body) {
        this.body = body;
    }

    /**
     * The body bytes.
     */
    public final byte[] a() {
        return body;
    }
}
