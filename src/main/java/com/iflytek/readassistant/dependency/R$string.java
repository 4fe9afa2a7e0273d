/*
 * Holds string identifiers as inlined int constants, ranging from 2131361811 for app_name to
 * 2131361864 for readassistant_app.
 */
package com.iflytek.readassistant.dependency;

public final class R$string {
    public static final int app_name = 2131361811;
    public static final int ra_uri_scheme = 2131361862;
    public static final int readassistant_app = 2131361864;
    /**
     * The nine http_error entries fill 2131361834 to 2131361842 consecutively in declared order;
     * the three download entries take 2131361823 to 2131361825.
     */
    public static final int http_error_bad_request = 2131361834;
    public static final int http_error_file_create_failed = 2131361835;
    public static final int http_error_file_is_empty = 2131361836;
    public static final int http_error_file_not_found = 2131361837;
    public static final int http_error_file_read_exception = 2131361838;
    public static final int http_error_file_write_exception = 2131361839;
    public static final int http_error_ok = 2131361840;
    public static final int http_error_sd_not_ready = 2131361841;
    public static final int http_error_unknown = 2131361842;
    public static final int download_pending = 2131361823;
    public static final int download_running = 2131361824;
    public static final int download_running_paused = 2131361825;
}
