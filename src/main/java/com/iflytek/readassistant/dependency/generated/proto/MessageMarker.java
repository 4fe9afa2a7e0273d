/*
 * Declares an empty interface with no methods or constants.
 */
package com.iflytek.readassistant.dependency.generated.proto;

public interface MessageMarker {
}
