/*
 * Declares an empty interface with no members to implement.
 */
package com.iflytek.readassistant.dependency.generated.proto;

public interface ContentListContract {
}
