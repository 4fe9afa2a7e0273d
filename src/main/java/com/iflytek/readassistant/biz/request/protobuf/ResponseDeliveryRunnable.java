/*
 * Runs on the main thread after ExecutorDelivery posts it, and routes a Response back to the
 * request that produced it so that request can call its ResponseListener.
 */
package com.iflytek.readassistant.biz.request.protobuf;

import com.iflytek.ys.core.util.log.Logger;

final class ResponseDeliveryRunnable implements Runnable {

    private final ProtobufRequest request;
    private final Response response;
    final ExecutorDelivery delivery;

    public ResponseDeliveryRunnable(ExecutorDelivery delivery, ProtobufRequest request,
                                    Response response) {
        this.delivery = delivery;
        this.request = request;
        this.response = response;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run");
        // A null request or response, or a canceled request, ends the delivery with no callback at
        // all.
        if (request == null || response == null) {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | mRequest or mResponse is null");
            return;
        }

        if (request.isCanceled()) {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | it's canceled, return");
            return;
        }
        // Only the exact code 000000 counts as success; any other code, including null, goes to
        // notifyFailure unchanged.
        if ("000000".equals(response.errorCode)) {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | deliver succes");
            request.notifySuccess(response.requestId, response.result);
        } else {
            Logger.debug("ExecutorDelivery", "ResponseDeliveryRunnable.run | deliver error");
            request.notifyFailure(response.requestId, response.errorCode);
        }
    }
}
