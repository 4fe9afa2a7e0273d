/* Stand-in for the Weibo SDK (com.sina.weibo.sdk) under its obfuscated name auth.h: a Weibo sign-in error. */
package com.sina.weibo.sdk.auth;

public class h {
    private final String message;
    private final String code;

    public h(String message, String code) {
        this.message = message;
        this.code = code;
    }

    /**
     * The error message.
     */
    public String a() {
        return message;
    }

    /**
     * The error code.
     */
    public String b() {
        return code;
    }

    @Override
    public String toString() {
        return "h{code='" + code + "', message='" + message + "'}";
    }
}
