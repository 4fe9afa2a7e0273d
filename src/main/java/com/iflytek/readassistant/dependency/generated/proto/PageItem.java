/*
 * Encodes and decodes a protobuf nano message holding a param string (field 1) and a value string
 * (field 2). The field order and the empty-string checks in computeSerializedSize mirror writeTo,
 * because an enclosing message writes the length prefix from the computed size before the bytes
 * themselves. mergeFrom reads until readTag yields 0, keeps the last value seen for each field and
 * skips tags it does not know.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One global config entry: a parameter name and its value.
 */
public final class PageItem extends MessageNano {

    private static volatile PageItem[] _emptyArray;

    /**
     * Hands out one zero-length PageItem array, built on the first call; it has no slots, so it
     * can be shared as the default of every repeated PageItem field.
     */
    public static PageItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PageItem[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string param = 1;
    public String param;

    // optional string value = 2;
    public String value;

    public PageItem() {
        param = "";
        value = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // param must be non-null; an empty one is left off the wire and reads back as the default
        // "".
        if (!param.equals("")) {
            output.writeString(1, param);
        }
        if (!value.equals("")) {
            output.writeString(2, value);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!param.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, param);
        }
        if (!value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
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
                    param = input.readString();
                    break;
                }
                // Tag 18 is (2 << 3) | 2: field 2, length-delimited.
                case 18: {
                    value = input.readString();
                    break;
                }
            }
        }
    }

    public static PageItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PageItem(), data);
    }
}
