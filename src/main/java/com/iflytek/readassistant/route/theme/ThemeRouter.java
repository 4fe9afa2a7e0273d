/*
 * Module contract with a single init() entry point that returns nothing.
 */
package com.iflytek.readassistant.route.theme;

/**
 * 主题支持
 */
public interface ThemeRouter {

    void init();
}
