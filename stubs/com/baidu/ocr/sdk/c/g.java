/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk) under its obfuscated name c.g: the HTTP settings a request
 * (c.r) takes its timeouts from, as g.a().a() and g.a().b(). Java cannot declare a static a() and an instance a()
 * in one class (the obfuscated bytecode could), so the shared settings object is the nested Settings. */
package com.baidu.ocr.sdk.c;

public final class g {
    private static final Settings SETTINGS = new Settings();

    private g() {
    }

    public static Settings a() {
        return SETTINGS;
    }

    public static final class Settings {
        private static final int CONNECT_TIMEOUT_MS = 10000;
        private static final int READ_TIMEOUT_MS = 10000;

        private Settings() {
        }

        /**
         * Connect timeout in milliseconds.
         */
        public final int a() {
            return CONNECT_TIMEOUT_MS;
        }

        /**
         * Read timeout in milliseconds.
         */
        public final int b() {
            return READ_TIMEOUT_MS;
        }
    }
}
