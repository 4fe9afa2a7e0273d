/*
 * Encodes and decodes a two-string protobuf nano message that pairs an item server id (field 1)
 * with a category server id (field 2). Empty strings count as absent: writeTo and
 * computeSerializedSize skip them, so after a round trip a field set to "" looks the same as a
 * field never sent. mergeFrom overwrites each string with the last value seen for its tag.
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
 * Links a listen item to the category it is filed under, both by server id.
 */
public final class ListenRelation extends MessageNano {

    /**
     * Lazily created zero-length array that repeated fields of other messages use as their
     * default; volatile plus the double check under InternalNano.LAZY_INIT_LOCK makes every thread
     * see one fully built instance.
     */
    private static volatile ListenRelation[] _emptyArray;

    public static ListenRelation[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ListenRelation[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string itemServerId = 1;
    public String itemServerId;

    // optional string categoryServerId = 2;
    public String categoryServerId;

    /**
     * Both strings start as "" and must stay non-null, since writeTo and computeSerializedSize
     * call equals on them.
     */
    public ListenRelation() {
        itemServerId = "";
        categoryServerId = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!itemServerId.equals("")) {
            output.writeString(1, itemServerId);
        }
        if (!categoryServerId.equals("")) {
            output.writeString(2, categoryServerId);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!itemServerId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, itemServerId);
        }
        if (!categoryServerId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, categoryServerId);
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
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); tag 18 below is field 2, built
                // the same way.
                case 10: {
                    itemServerId = input.readString();
                    break;
                }
                case 18: {
                    categoryServerId = input.readString();
                    break;
                }
            }
        }
    }

    public static ListenRelation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListenRelation(), data);
    }
}
