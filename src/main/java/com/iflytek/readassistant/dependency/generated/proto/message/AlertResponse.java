/*
 * Carries a base response and one alert message in wire form. Both fields are nested messages,
 * written only when non-null, and computeSerializedSize counts exactly those two, so an instance
 * with both fields null serializes to no bytes. When parsing, each nested message is created the
 * first time it appears, and a repeated occurrence is merged into the same object.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.business.AlertMessageInfo;

import java.io.IOException;

/**
 * Response of the common alert (1031).
 */
public final class AlertResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // optional AlertMessageInfo alert = 2;
    public AlertMessageInfo alert;

    public AlertResponse() {
        base = null;
        alert = null;
        // -1 tells the runtime that the size must be computed before it is used.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (alert != null) {
            output.writeMessage(2, alert);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (alert != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, alert);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. readMessage
                // reads the length prefix and fills the object in place.
                case 10: {
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Created lazily, so an alert absent from the bytes stays null and callers can
                    // test for that.
                    if (alert == null) {
                        alert = new AlertMessageInfo();
                    }
                    input.readMessage(alert);
                    break;
                }
            }
        }
    }

    /**
     * A fresh instance keeps both fields null unless the bytes carry them.
     */
    public static AlertResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AlertResponse(), data);
    }
}
