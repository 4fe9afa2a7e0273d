/*
 * Carries no data; one instance is made per refresh and handed to PolyphonyUidCallback.
 */
package com.iflytek.readassistant.biz.polyphony.manager;

public final class PolyphonyRequestToken {
}
