/*
 * Carries one request's outcome: success stores the result with error code 000000, failure stores
 * the code with a null result, and ResponseDeliveryRunnable treats exactly 000000 as success.
 */
package com.iflytek.readassistant.biz.request.protobuf;

public final class Response<T> {

    public String errorCode;
    public long requestId;
    public T result;

    public static <T> Response<T> success(long requestId, T result) {
        return new Response<T>(requestId, result);
    }

    public static <T> Response<T> failure(long requestId, String error) {
        return new Response<T>(requestId, error);
    }

    private Response(long requestId, T result) {
        this.result = result;
        this.errorCode = "000000";
        this.requestId = requestId;
    }

    private Response(long requestId, String error) {
        this.result = null;
        this.errorCode = error;
        this.requestId = requestId;
    }

}
