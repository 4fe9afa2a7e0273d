/*
 * Encodes and decodes a protobuf nano message made of two nested messages: a BaseRequest in field
 * 1 and an ArticleRequest in field 2. Either may be null; a null part is left off the wire and
 * stays null after parsing. A field may arrive more than once, or mergeFrom may run on a message
 * that already holds it. In both cases the new bytes merge into the existing object instead of
 * replacing it.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Request envelope: the header in field 1 and the business parameters in field 2.
 */
public final class ProtoRequest extends MessageNano {

    // optional BaseRequest base = 1;
    public BaseRequest base;

    // optional ArticleRequest param = 2;
    public ArticleRequest param;

    /**
     * Both parts start as null, so a request that is never filled in encodes to zero bytes.
     */
    public ProtoRequest() {
        base = null;
        param = null;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (param != null) {
            output.writeMessage(2, param);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (param != null) {
            // Each nested part costs its tag, its length prefix and its own serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(2, param);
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
                        base = new BaseRequest();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // param is created only if absent, which lets repeated field-2 records
                    // accumulate into one ArticleRequest.
                    if (param == null) {
                        param = new ArticleRequest();
                    }
                    input.readMessage(param);
                    break;
                }
            }
        }
    }

    public static ProtoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProtoRequest(), data);
    }
}
