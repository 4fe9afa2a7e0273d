/*
 * Holds the reply to a deletion request, which consists only of a BaseResponse header, and
 * converts it to and from protobuf wire bytes. With no base set, nothing beyond what the
 * superclass adds is written. Any field other than field 1 is skipped while decoding.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;

import java.io.IOException;

/**
 * Response of deleting shared articles (1032).
 */
public final class DeleteShareArticleResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    public DeleteShareArticleResponse() {
        base = null;
        // -1 means no size has been computed yet, so it will be computed on first request.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // base is written only when set; a decoded reply with no field 1 leaves base null, so
        // callers must check it before use.
        if (base != null) {
            output.writeMessage(1, base);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 10 is field 1, length-delimited; 0 is the end of input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing base is merged into rather than replaced when field 1 appears
                    // again.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
            }
        }
    }

    public static DeleteShareArticleResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DeleteShareArticleResponse(), data);
    }
}
