/*
 * Holds two nested messages, fields 1 and 2, and converts them to and from protocol buffer wire
 * bytes. parseFrom wraps a byte array and calls mergeFrom, which reads tags until the input ends
 * and merges repeated occurrences into the objects already held. writeTo writes each non-null
 * field in order. computeSerializedSize counts exactly those, because the base class caches that
 * count for sizing output.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class UserIndexResponse extends MessageNano {
    /**
     * Field 1. It is created lazily on read; when it is null, it is omitted.
     */
    public BaseResponse base = null;
    /**
     * Field 2. Same handling: it is created on read and skipped on write when null.
     */
    public SettingsValue settingsValue = null;

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            // Tags 10 and 18 are fields 1 and 2 with wire type 2, computed as field number times 8
            // plus 2.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    if (this.base == null) {
                        this.base = new BaseResponse();
                    }
                    codedInputByteBufferNano.readMessage(this.base);
                    break;
                case 18:
                    // Reusing the existing instance makes a repeated field 2 merge rather than
                    // replace.
                    if (this.settingsValue == null) {
                        this.settingsValue = new SettingsValue();
                    }
                    codedInputByteBufferNano.readMessage(this.settingsValue);
                    break;
                default:
                    // Unknown fields are skipped. A false result ends parsing with what has been
                    // read.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public UserIndexResponse() {
        // Marks the size as not yet computed for the base class cache.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        if (this.base != null) {
            codedOutputByteBufferNano.writeMessage(1, this.base);
        }
        if (this.settingsValue != null) {
            codedOutputByteBufferNano.writeMessage(2, this.settingsValue);
        }
        // The base class writes its part last.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected final int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.base != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        // Counts field 2 only when it is present, matching writeTo.
        return this.settingsValue != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, this.settingsValue) : computeSerializedSize;
    }

    public static UserIndexResponse parseFrom(byte[] bArr) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        // Parses a full byte array into a fresh instance; malformed input raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new UserIndexResponse(), bArr);
    }
}
