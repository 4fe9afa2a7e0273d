/*
 * Has only a private constructor, so no instance can be created outside it.
 */
package com.iflytek.readassistant.dependency.font;

/**
 * 字体配置。字体调节监听器持有该类型的字段但不使用其内容，故没有成员。
 */
final class FontConfig {

    private FontConfig() {
    }
}
