/*
 * Pairs a ProtobufRequest with its Context as a NetworkRequestListener; each ProtobufRequest
 * creates one in its constructor and keeps it as its connection.
 */
package com.iflytek.readassistant.biz.request.protobuf;

import android.content.Context;

import com.iflytek.ys.core.network.request.NetworkRequestListener;

final class ProtobufRequestCallback implements NetworkRequestListener {

    final Context context;
    final ProtobufRequest request;

    ProtobufRequestCallback(ProtobufRequest request, Context context) {
        this.request = request;
        this.context = context;
    }

}
