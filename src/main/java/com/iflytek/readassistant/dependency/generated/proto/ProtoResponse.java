/*
 * Encodes and decodes a protobuf nano message with an optional BaseResponse header (field 1) and a
 * string filePath (field 2). writeTo and computeSerializedSize skip a null header and an empty
 * path under the same tests, so the two always agree. mergeFrom merges repeated header records
 * into one BaseResponse and keeps the last filePath read.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Response envelope of the file upload: the header and the path the server stored the file under.
 */
public final class ProtoResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // optional string filePath = 2;
    public String filePath;

    /**
     * filePath starts as "" rather than null, so the equals checks in writeTo and
     * computeSerializedSize can run on a fresh instance.
     */
    public ProtoResponse() {
        base = null;
        filePath = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // An empty path is not sent; after parsing a response that lacks it, filePath is "" and
        // not null.
        if (!filePath.equals("")) {
            output.writeString(2, filePath);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (!filePath.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, filePath);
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
                case 10: {
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                // Tag 18 is field 2 with wire type 2: 2 << 3 | 2.
                case 18: {
                    filePath = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Decodes a complete byte array into a new ProtoResponse.
     */
    public static ProtoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProtoResponse(), data);
    }
}
