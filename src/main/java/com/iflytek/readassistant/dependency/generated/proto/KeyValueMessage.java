/*
 * Carries one string key and one string value as a protobuf nano message. mergeFrom reads fields 1
 * and 2, writeTo emits them, and computeSerializedSize mirrors writeTo byte for byte.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KeyValueMessage extends MessageNano {
    public String key;
    public String value;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                case 10:
                    this.key = input.readString();
                    continue;
                case 18:
                    this.value = input.readString();
                    continue;
                default:
                    // Unrecognised fields are skipped; reading ends at tag 0 or when the helper
                    // returns false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    public KeyValueMessage() {
        super();
        this.key = "";
        this.value = "";
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The key is written even when empty, unlike the value, so an empty key still costs two
        // bytes: one tag byte and a zero length byte.
        output.writeString(1, this.key);
        if (!this.value.equals("")) {
            output.writeString(2, this.value);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int i = super.computeSerializedSize();
        // Must stay in step with writeTo: the key is always counted, and the value only when
        // non-empty.
        int j = i + CodedOutputByteBufferNano.computeStringSize(1, this.key);
        if (!this.value.equals("")) {
            j += CodedOutputByteBufferNano.computeStringSize(2, this.value);
        }

        return j;
    }

    public static KeyValueMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KeyValueMessage(), data);
    }
}
