/* Stand-in for the Weibo SDK (com.sina.weibo.sdk) under its obfuscated name auth.e: a Weibo access token. */
package com.sina.weibo.sdk.auth;

public class e {
    private final String uid;
    private final String token;

    public e(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    /**
     * Whether the token is usable (present).
     */
    public boolean a() {
        return token != null && token.length() > 0;
    }

    /**
     * The user's id (openId).
     */
    public String b() {
        return uid;
    }

    /**
     * The access token.
     */
    public String c() {
        return token;
    }

    @Override
    public String toString() {
        return "e{uid='" + uid + "', token " + (a() ? "set" : "empty") + "}";
    }
}
