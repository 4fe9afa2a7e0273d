/*
 * Encodes and decodes a protobuf nano message with three strings (id, imageUrl, action, fields 1
 * to 3) and two int64 values (startTime, endTime, fields 4 and 5). Each field is written only when
 * it differs from its default of "" or 0, and computeSerializedSize applies the same tests so that
 * its sizes agree with writeTo. mergeFrom dispatches on the full tag, so a known field number that
 * arrives with another wire type falls to the unknown-field path and is skipped.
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
 * One splash screen: its image, the action opened by a click (JSON text) and the time it is shown
 * in (milliseconds).
 */
public final class ParagraphEntry extends MessageNano {

    private static volatile ParagraphEntry[] _emptyArray;

    public static ParagraphEntry[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ParagraphEntry[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string id = 1;
    public String id;

    // optional string imageUrl = 2;
    public String imageUrl;

    // optional string action = 3;
    public String action;

    // optional int64 startTime = 4;
    public long startTime;

    // optional int64 endTime = 5;
    public long endTime;

    /**
     * The defaults match the values writeTo leaves out, so a fresh instance serializes to zero
     * bytes.
     */
    public ParagraphEntry() {
        id = "";
        imageUrl = "";
        action = "";
        startTime = 0L;
        endTime = 0L;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!id.equals("")) {
            output.writeString(1, id);
        }
        if (!imageUrl.equals("")) {
            output.writeString(2, imageUrl);
        }
        if (!action.equals("")) {
            output.writeString(3, action);
        }
        // A zero time is not sent, so a reader cannot tell it apart from an absent one.
        if (startTime != 0L) {
            output.writeInt64(4, startTime);
        }
        if (endTime != 0L) {
            output.writeInt64(5, endTime);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id);
        }
        if (!imageUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, imageUrl);
        }
        if (!action.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, action);
        }
        if (startTime != 0L) {
            // int64 is a plain varint: a startTime of 1 costs one tag byte plus one value byte, 2
            // in all, while any negative value takes 10 value bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(4, startTime);
        }
        if (endTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, endTime);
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
                // Strings are read whole and replace the previous value, so when an id record
                // repeats, the last one is kept.
                case 10: {
                    id = input.readString();
                    break;
                }
                case 18: {
                    imageUrl = input.readString();
                    break;
                }
                case 26: {
                    action = input.readString();
                    break;
                }
                // Tags 32 and 40 are fields 4 and 5 with wire type 0 (varint); for example, 4 << 3
                // = 32.
                case 32: {
                    startTime = input.readInt64();
                    break;
                }
                case 40: {
                    endTime = input.readInt64();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; bad input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ParagraphEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ParagraphEntry(), data);
    }
}
