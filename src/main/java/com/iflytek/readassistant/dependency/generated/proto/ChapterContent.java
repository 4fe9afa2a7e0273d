/*
 * Holds five string fields, two flags and a count for one subscription-source entry, and moves
 * them to and from the wire format. Every field starts at its zero value and is written only when
 * it differs from it, so false, 0 and "" all vanish on the wire and read back as the same
 * defaults. mergeFrom matches string tags (wire type 2) and varint tags (wire type 0) for the
 * flags and the count. A static zero-length array is shared through emptyArray.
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
 * One subscription source (订阅源). The fields are named as those of route.model.entity.ArticleSourceInfo,
 * which JsonUtils.toSubscribeInfo fills from them.
 */
public final class ChapterContent extends MessageNano {

    /**
     * volatile lets the unsynchronized first check in emptyArray see a fully built array.
     */
    private static volatile ChapterContent[] _emptyArray;

    /**
     * Double-checked lazy initialization: only the first callers contend for the library lock, and
     * later calls return the same zero-length instance.
     */
    public static ChapterContent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChapterContent[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string id = 1;
    public String id;

    // optional string name = 2;
    public String name;

    // optional string displayName = 3;
    public String displayName;

    // optional string description = 4;
    public String description;

    // optional string imageUrl = 5;
    public String imageUrl;

    // optional bool subscribed = 6;
    public boolean subscribed;

    // optional bool subscribeDisabled = 7;
    public boolean subscribeDisabled;

    // optional int32 subscribeCount = 8;
    public int subscribeCount;

    /**
     * The defaults match what writeTo omits, so a fresh instance serializes to zero bytes of its
     * own.
     */
    public ChapterContent() {
        id = "";
        name = "";
        displayName = "";
        description = "";
        imageUrl = "";
        subscribed = false;
        subscribeDisabled = false;
        subscribeCount = 0;
        cachedSize = -1;
    }

    /**
     * Writes fields in field-number order: strings as tag, length and bytes, and the flags and
     * count as tag and varint.
     */
    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!id.equals("")) {
            output.writeString(1, id);
        }
        if (!name.equals("")) {
            output.writeString(2, name);
        }
        if (!displayName.equals("")) {
            output.writeString(3, displayName);
        }
        if (!description.equals("")) {
            output.writeString(4, description);
        }
        if (!imageUrl.equals("")) {
            output.writeString(5, imageUrl);
        }
        // A false flag is never written, so a reader cannot tell false from absent; both read back
        // as false.
        if (subscribed) {
            output.writeBool(6, subscribed);
        }
        if (subscribeDisabled) {
            output.writeBool(7, subscribeDisabled);
        }
        // Zero is omitted; any other value, negative included, is written as an int32 varint.
        if (subscribeCount != 0) {
            output.writeInt32(8, subscribeCount);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (!displayName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, displayName);
        }
        if (!description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, description);
        }
        if (!imageUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, imageUrl);
        }
        // Each true flag adds 2 bytes: one tag byte and one value byte.
        if (subscribed) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, subscribed);
        }
        if (subscribeDisabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, subscribeDisabled);
        }
        // computeInt32Size sizes a negative count as a ten-byte sign-extended varint, so -1 adds
        // 11 bytes with its tag, while 300 adds 3: one tag byte plus two varint bytes.
        if (subscribeCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, subscribeCount);
        }
        return size;
    }

    /**
     * Tags are the field number times eight plus the wire type: strings 1 to 5 arrive as 10 to 42
     * with type 2, and flags 6 and 7 and count 8 arrive as 48, 56 and 64 with type 0.
     */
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
                    name = input.readString();
                    break;
                }
                case 26: {
                    displayName = input.readString();
                    break;
                }
                case 34: {
                    description = input.readString();
                    break;
                }
                case 42: {
                    imageUrl = input.readString();
                    break;
                }
                case 48: {
                    // readBool treats any nonzero varint as true.
                    subscribed = input.readBool();
                    break;
                }
                case 56: {
                    subscribeDisabled = input.readBool();
                    break;
                }
                case 64: {
                    // readInt32 keeps the low 32 bits of the varint, so the ten-byte form of a
                    // negative count reads back as the same negative value.
                    subscribeCount = input.readInt32();
                    break;
                }
            }
        }
    }

    /**
     * Fills a fresh instance, so fields absent from data keep their defaults; malformed input
     * throws InvalidProtocolBufferNanoException.
     */
    public static ChapterContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChapterContent(), data);
    }
}
