/*
 * Base event passed between modules, holding a result code and a description that are fixed at
 * construction. isSuccess compares the code with "000000", and toString puts the runtime subclass
 * name first so a log line shows which event arrived.
 */
package com.iflytek.readassistant.route.common;

/**
 * 模块间事件总线上传递的事件基类
 * <p>
 * 携带结果码与结果描述，结果码"000000"表示成功。
 */
public class RouteEvent {

    private final String errorCode;

    private final String errorDesc;

    public RouteEvent(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public final String getErrorCode() {
        return errorCode;
    }

    /**
     * 错误描述
     */
    public final String getErrorMessage() {
        return errorDesc;
    }

    /**
     * 结果码是否为成功"000000"
     */
    public final boolean isSuccess() {
        // Calling equals on the literal keeps a null code from throwing; a null code, or any other
        // code, counts as failure.
        return "000000".equals(errorCode);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errorCode='" + errorCode + "', errorDesc='" + errorDesc + "'}";
    }
}
