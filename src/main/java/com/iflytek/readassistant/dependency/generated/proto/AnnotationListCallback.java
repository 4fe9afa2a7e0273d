/*
 * Declares an empty public interface with no methods to implement.
 */
package com.iflytek.readassistant.dependency.generated.proto;

public interface AnnotationListCallback {}
