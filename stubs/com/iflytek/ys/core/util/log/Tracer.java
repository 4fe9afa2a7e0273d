/* Stand-in for the maker's shared library (com.iflytek.ys): traces a stretch of code and logs how long it took. */
package com.iflytek.ys.core.util.log;

/**
 * 耗时跟踪，同PerfTrace：begin与end成对调用（可嵌套，按线程分别记录），end时以debug级别输出耗时
 */
public final class Tracer {

    private Tracer() {
    }

    public static void begin(String name) {
        PerfTrace.begin(name);
    }

    public static void end() {
        PerfTrace.end();
    }
}
