/*
 * Describes one track by an id, a title, a play url and a visibility flag, and converts it to and
 * from the protobuf wire format. Fields that hold their defaults (the empty string or false) are
 * left out both when writing and when sizing, which keeps the two in step. Parsing overwrites each
 * field it meets and skips unknown ones. Containers use the shared array from emptyArray as the
 * default for a repeated field of this type.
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
 * One background music track.
 */
public final class ArticleItem extends MessageNano {

    /**
     * One zero-length array shared by all callers. It has no slots, so sharing it cannot expose
     * changes from one caller to another.
     */
    private static volatile ArticleItem[] _emptyArray;

    /**
     * The null check is repeated under the library-wide lock, so threads making the first call at
     * the same time end up with the same array.
     */
    public static ArticleItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ArticleItem[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string id = 1;
    public String id;

    // optional string title = 2;
    public String title;

    // optional string playUrl = 3;
    public String playUrl;

    // optional bool visible = 4;
    public boolean visible;

    public ArticleItem() {
        id = "";
        title = "";
        playUrl = "";
        visible = false;
        // -1 marks the size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!id.equals("")) {
            output.writeString(1, id);
        }
        if (!title.equals("")) {
            output.writeString(2, title);
        }
        if (!playUrl.equals("")) {
            output.writeString(3, playUrl);
        }
        // A false flag is omitted. Readers default to false, so the value still round-trips.
        if (visible) {
            output.writeBool(4, visible);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id);
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, title);
        }
        if (!playUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, playUrl);
        }
        // computeBoolSize covers the one-byte tag plus the one-byte value, two bytes in all.
        if (visible) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, visible);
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
                    id = input.readString();
                    break;
                }
                case 18: {
                    title = input.readString();
                    break;
                }
                case 26: {
                    playUrl = input.readString();
                    break;
                }
                // Tag 32 is field 4 with wire type 0 (varint): 4 * 8 + 0. Tags 10, 18 and 26 are
                // fields 1 to 3, all length-delimited.
                case 32: {
                    // Any nonzero varint is read as true.
                    visible = input.readBool();
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on truncated or malformed bytes.
     */
    public static ArticleItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ArticleItem(), data);
    }
}
