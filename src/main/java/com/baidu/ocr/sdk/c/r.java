package com.baidu.ocr.sdk.c;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class r {
    private URL b;
    private q d;
    private Map<String, String> c;
    private Exception e;
    private int f;
    private int g_3;
    private String a;

    // error recorded while parsing the URL, or null
    public final Exception a() {
        return this.e;
    }

    // connect timeout
    public final int b() {
        return this.f;
    }

    // read timeout
    public final int c() {
        return this.g_3;
    }

    public r(String url, q body) {
        this.a = url;
        this.d = body;
        this.c = new HashMap();
        this.e = null;
        this.f = g.a().a();
        this.g_3 = g.a().b();
    }

    // request headers
    public final Map<String, String> d() {
        return this.c;
    }

    public final void a(String key, String value) {
        this.c.put(key, value);
    }

    // parses the URL string, keeping the exception instead of throwing it
    public final void e() {
        try {
            this.b = new URL(this.a);
        } catch (Exception parseError) {
            this.e = parseError;
        }

    }

    public final URL f() {
        return this.b;
    }

    // request body bytes
    public final byte[] g() {
        return this.d.a();
    }
}
