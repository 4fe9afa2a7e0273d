/*
 * Encodes one synced list item as a protobuf nano message with seven string fields and four
 * numeric ones: three int64 values and one int32. writeTo and computeSerializedSize share one
 * order and one skip-if-default rule, and mergeFrom maps each tag back to its field. Adding a
 * field therefore means adding it to all three methods and to the constructor. Values equal to
 * their default, empty string or 0, never reach the wire and come back as the default.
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
 * One item of the synced listen list. The fields are named as those of route.common.entities.DocumentItem;
 * article is the item's route.common.entities.Article as JSON text (keys = its field names) and
 * sourceType the name of an ArticleSourceType. JsonUtils.parseItem makes the DocumentItem.
 */
public final class ItemMessage extends MessageNano {

    private static volatile ItemMessage[] _emptyArray;

    /**
     * Shared zero-length array, used for example as the initial items of GetAllListenItemResponse.
     * It is created once under double-checked locking on a volatile field.
     */
    public static ItemMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string id = 1;
    public String id;

    // optional string serverId = 2;
    public String serverId;

    // optional string article = 3;
    public String article;

    // optional string sourceType = 4;
    public String sourceType;

    // optional string categoryId = 5;
    public String categoryId;

    // optional string originUrl = 6;
    public String originUrl;

    // optional string extra = 7;
    public String extra;

    // optional int64 createTime = 8;
    public long createTime;

    // optional int64 updateTime = 9;
    public long updateTime;

    // optional int32 order = 10;
    public int order;

    // optional int64 version = 11;
    public long version;

    public ItemMessage() {
        // Strings start empty and must stay non-null, since the encode methods call equals on
        // them; cachedSize -1 means the size is not yet computed.
        id = "";
        serverId = "";
        article = "";
        sourceType = "";
        categoryId = "";
        originUrl = "";
        extra = "";
        createTime = 0L;
        updateTime = 0L;
        order = 0;
        version = 0L;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!id.equals("")) {
            output.writeString(1, id);
        }
        if (!serverId.equals("")) {
            output.writeString(2, serverId);
        }
        if (!article.equals("")) {
            output.writeString(3, article);
        }
        if (!sourceType.equals("")) {
            output.writeString(4, sourceType);
        }
        if (!categoryId.equals("")) {
            output.writeString(5, categoryId);
        }
        if (!originUrl.equals("")) {
            output.writeString(6, originUrl);
        }
        if (!extra.equals("")) {
            output.writeString(7, extra);
        }
        // Times and version are skipped at 0, so after parsing a time of 0 can't be told from a
        // missing one.
        if (createTime != 0L) {
            output.writeInt64(8, createTime);
        }
        if (updateTime != 0L) {
            output.writeInt64(9, updateTime);
        }
        // A negative order is still written, taking ten bytes, because int32 is sign-extended to
        // 64 bits on the wire.
        if (order != 0) {
            output.writeInt32(10, order);
        }
        if (version != 0L) {
            output.writeInt64(11, version);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must count exactly what writeTo writes, since the output is sized from this value.
        int size = super.computeSerializedSize();
        if (!id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id);
        }
        if (!serverId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, serverId);
        }
        if (!article.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, article);
        }
        if (!sourceType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, sourceType);
        }
        if (!categoryId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, categoryId);
        }
        if (!originUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, originUrl);
        }
        if (!extra.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, extra);
        }
        if (createTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, createTime);
        }
        if (updateTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, updateTime);
        }
        if (order != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, order);
        }
        // Varint size grows with the value. For example, a version of 300 needs 2 bytes plus the
        // 1-byte tag 88, which is 3.
        if (version != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, version);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are the field number shifted left three bits plus the wire type: the strings
            // use type 2 (10, 18 up to 58) and the numbers use type 0 (64, 72, 80, 88).
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and dropped; a false result ends parsing with the
                    // fields read so far.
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
                    serverId = input.readString();
                    break;
                }
                case 26: {
                    article = input.readString();
                    break;
                }
                case 34: {
                    sourceType = input.readString();
                    break;
                }
                case 42: {
                    categoryId = input.readString();
                    break;
                }
                case 50: {
                    originUrl = input.readString();
                    break;
                }
                case 58: {
                    extra = input.readString();
                    break;
                }
                case 64: {
                    createTime = input.readInt64();
                    break;
                }
                case 72: {
                    updateTime = input.readInt64();
                    break;
                }
                case 80: {
                    order = input.readInt32();
                    break;
                }
                case 88: {
                    version = input.readInt64();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new item; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ItemMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ItemMessage(), data);
    }
}
