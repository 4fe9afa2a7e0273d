/*
 * Holds three listening counters as a protobuf nano message: a count as int32 and two int64
 * values. Each counter is written only when it is non-zero, and computeSerializedSize follows the
 * same rule, so zero and absent cannot be told apart after a round trip. mergeFrom overwrites each
 * counter with the last value it reads, and parseFrom starts from all zeros.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The user's listening figures: count, total duration and the time of the last listen.
 */
public final class SettingsValue extends MessageNano {

    // optional int32 listenCount = 1;
    public int listenCount;

    // optional int64 listenDuration = 2;
    public long listenDuration;

    // optional int64 lastListenTime = 3;
    public long lastListenTime;

    /**
     * The all-zero defaults are also the values a reader sees for any counter that is missing from
     * the input.
     */
    public SettingsValue() {
        listenCount = 0;
        listenDuration = 0L;
        lastListenTime = 0L;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A count of 0 is skipped on the wire. A negative count is written as a sign-extended
        // 10-byte varint.
        if (listenCount != 0) {
            output.writeInt32(1, listenCount);
        }
        if (listenDuration != 0L) {
            output.writeInt64(2, listenDuration);
        }
        if (lastListenTime != 0L) {
            output.writeInt64(3, lastListenTime);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // For example, listenCount 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in all.
        if (listenCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, listenCount);
        }
        if (listenDuration != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, listenDuration);
        }
        if (lastListenTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, lastListenTime);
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
                // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type, shifted left
                // by 3.
                case 8: {
                    listenCount = input.readInt32();
                    break;
                }
                case 16: {
                    listenDuration = input.readInt64();
                    break;
                }
                case 24: {
                    lastListenTime = input.readInt64();
                    break;
                }
            }
        }
    }

    /**
     * Returns a new instance filled from data. Malformed input throws
     * InvalidProtocolBufferNanoException.
     */
    public static SettingsValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SettingsValue(), data);
    }
}
