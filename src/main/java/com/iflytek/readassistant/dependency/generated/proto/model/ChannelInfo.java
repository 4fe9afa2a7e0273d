/*
 * Holds one channel entry, a numeric channelId and a type string, and encodes it to protobuf wire
 * bytes and back. mergeFrom sets the two fields from their tags, and writeTo and
 * computeSerializedSize leave out whichever is still at its default. emptyArray hands out a shared
 * zero-length array, which other messages can use as the start value of a repeated ChannelInfo
 * field.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One channel of the user's channel list as uploaded: its numeric id and its type.
 */
public final class ChannelInfo extends MessageNano {

    /**
     * volatile lets threads outside the lock see the array once it has been set.
     */
    private static volatile ChannelInfo[] _emptyArray;

    /**
     * Creates the shared zero-length array on first use; the lock is taken only while it is still
     * null, and the second check inside stops duplicates.
     */
    public static ChannelInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional int32 channelId = 1;
    public int channelId;

    // optional string type = 2;
    public String type;

    public ChannelInfo() {
        channelId = 0;
        type = "";
        // -1 marks the serialized size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A channelId of 0 is not written, so on the wire 0 and "absent" are the same; the same
        // applies to an empty type.
        if (channelId != 0) {
            output.writeInt32(1, channelId);
        }
        if (!type.equals("")) {
            output.writeString(2, type);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (channelId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, channelId);
        }
        if (!type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, type);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 8 is field 1 as a varint (1<<3|0) and 18 is field 2 as a length-delimited string; 0
            // ends the input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are skipped and dropped, and a false return ends
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    channelId = input.readInt32();
                    break;
                }
                case 18: {
                    type = input.readString();
                    break;
                }
            }
        }
    }

    public static ChannelInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChannelInfo(), data);
    }
}
