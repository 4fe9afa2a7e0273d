/*
 * Protocol buffer nano message with two string fields, key as field 1 and value as field 2.
 * writeTo and computeSerializedSize skip empty strings, so a field left at its default costs no
 * bytes. mergeFrom reads tags until the end of input, filling the known fields and skipping all
 * others, and parseFrom merges the bytes into a fresh item.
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
 * One polyphone rule: the text to find and the text that replaces it.
 */
public final class AnnotationItem extends MessageNano {

    /**
     * Shared zero-length array, created lazily with double-checked locking; volatile makes the
     * published array visible to all threads.
     */
    private static volatile AnnotationItem[] _emptyArray;

    public static AnnotationItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AnnotationItem[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string key = 1;
    public String key;

    // optional string value = 2;
    public String value;

    public AnnotationItem() {
        key = "";
        value = "";
        // -1 marks the serialized size as not yet computed, so getSerializedSize calls
        // computeSerializedSize on first use.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!key.equals("")) {
            output.writeString(1, key);
        }
        if (!value.equals("")) {
            output.writeString(2, value);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!key.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, key);
        }
        if (!value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits, ORed with the wire type; 0 means
            // the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped, and parseUnknownField returns false on an
                    // end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited key string; a
                // repeated key overwrites the earlier one.
                case 10: {
                    key = input.readString();
                    break;
                }
                // 18 is field 2 with wire type 2 (2 << 3 | 2), the value string.
                case 18: {
                    value = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a valid message.
     */
    public static AnnotationItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnnotationItem(), data);
    }
}
