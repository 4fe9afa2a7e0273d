/*
 * Represents one day-listen list entry as two string fields and encodes or decodes it as a
 * protobuf message. emptyArray hands out one shared zero-length array that containing messages use
 * to seed their repeated fields. writeTo and computeSerializedSize skip empty strings the same
 * way, and mergeFrom overwrites each string with the last value it sees.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One day-listen list: its id and its information as JSON text.
 */
public final class DayListenArticleItem extends MessageNano {

    /**
     * volatile lets the double-checked lazy initialisation in emptyArray publish the array to
     * other threads.
     */
    private static volatile DayListenArticleItem[] _emptyArray;

    public static DayListenArticleItem[] emptyArray() {
        if (_emptyArray == null) {
            // Locks on the library-wide lazy-init lock and checks again, so only one zero-length
            // array is ever stored.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DayListenArticleItem[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string dayListenId = 1;
    public String dayListenId;

    // optional string dayListenInfo = 2;
    public String dayListenInfo;

    /**
     * Both strings start empty rather than null. writeTo and computeSerializedSize call equals on
     * them, so they must stay non-null.
     */
    public DayListenArticleItem() {
        dayListenId = "";
        dayListenInfo = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty string is the default and is not written, so a reader gets "" back for it.
        if (!dayListenId.equals("")) {
            output.writeString(1, dayListenId);
        }
        if (!dayListenInfo.equals("")) {
            output.writeString(2, dayListenInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!dayListenId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, dayListenId);
        }
        if (!dayListenInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, dayListenInfo);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 10 is field 1 and 18 is field 2, both length-delimited. A field that appears twice
            // keeps the later value.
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
                    dayListenId = input.readString();
                    break;
                }
                case 18: {
                    dayListenInfo = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh item and merges all of data into it; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static DayListenArticleItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DayListenArticleItem(), data);
    }
}
