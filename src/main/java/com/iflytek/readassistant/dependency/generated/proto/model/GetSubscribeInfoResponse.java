/*
 * Carries one subscription source as a ChapterContent next to a BaseResponse header, and converts
 * the pair to and from protobuf wire bytes. Both fields are nested messages that stay null until
 * set or decoded, and writeTo and computeSerializedSize skip whichever is null. mergeFrom creates
 * each nested message the first time its tag appears and merges into it after that.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent;

import java.io.IOException;

/**
 * Response of one subscription source (7006).
 */
public final class GetSubscribeInfoResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // optional ChapterContent subscribeInfo = 2;
    public ChapterContent subscribeInfo;

    public GetSubscribeInfoResponse() {
        base = null;
        // Both nested messages start null, so a reply missing field 2 leaves subscribeInfo null
        // after parsing.
        subscribeInfo = null;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // A null subscribeInfo adds no bytes; computeSerializedSize uses the same check, so the
        // two stay in step.
        if (subscribeInfo != null) {
            output.writeMessage(2, subscribeInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (subscribeInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, subscribeInfo);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 10 and 18 are fields 1 and 2, both length-delimited messages; 0 ends the input.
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
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // A second field-2 entry merges into the subscribeInfo already decoded instead
                    // of replacing it.
                    if (subscribeInfo == null) {
                        subscribeInfo = new ChapterContent();
                    }
                    input.readMessage(subscribeInfo);
                    break;
                }
            }
        }
    }

    public static GetSubscribeInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetSubscribeInfoResponse(), data);
    }
}
