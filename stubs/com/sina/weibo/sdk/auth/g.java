/* Stand-in for the Weibo SDK (com.sina.weibo.sdk) under its obfuscated name auth.g: listener of a Weibo sign-in. */
package com.sina.weibo.sdk.auth;

public interface g {
    /**
     * Signed in, with the token.
     */
    void a(e token);

    /**
     * Cancelled by the user.
     */
    void a();

    /**
     * Failed.
     */
    void a(h error);
}
