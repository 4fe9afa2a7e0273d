/*
 * Encodes four optional string fields in protobuf nano form, all length-delimited with tags 10,
 * 18, 26 and 34. Empty is the default for each, so writeTo and computeSerializedSize emit only
 * non-empty strings, and mergeFrom leaves fields that were not sent empty.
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
 * Content of one listen item: local and server ids, the text and the article info as JSON.
 */
public final class GroupItemMessage extends MessageNano {

    private static volatile GroupItemMessage[] _emptyArray;

    /**
     * Lazily creates the one shared zero-length array, checking null again inside the library's
     * lock so concurrent first calls produce a single array.
     */
    public static GroupItemMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GroupItemMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string itemId = 1;
    public String itemId;

    // optional string itemServerId = 2;
    public String itemServerId;

    // optional string content = 3;
    public String content;

    // optional string articleInfo = 4;
    public String articleInfo;

    public GroupItemMessage() {
        // Strings start empty, never null, because the encode methods call equals on each of them.
        itemId = "";
        itemServerId = "";
        content = "";
        articleInfo = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The order of fields here must match computeSerializedSize, though the reader accepts
        // them in any order.
        if (!itemId.equals("")) {
            output.writeString(1, itemId);
        }
        if (!itemServerId.equals("")) {
            output.writeString(2, itemServerId);
        }
        if (!content.equals("")) {
            output.writeString(3, content);
        }
        if (!articleInfo.equals("")) {
            output.writeString(4, articleInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Each non-empty string adds its one-byte tag, the varint of its UTF-8 length and the
        // bytes. For example, an itemId of 5 ASCII characters adds 1 + 1 + 5 = 7.
        int size = super.computeSerializedSize();
        if (!itemId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, itemId);
        }
        if (!itemServerId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, itemServerId);
        }
        if (!content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, content);
        }
        if (!articleInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, articleInfo);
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
                    // Unknown fields are skipped and not kept; parsing stops early only when the
                    // skip reports false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // When a field occurs more than once, the last value read wins.
                    itemId = input.readString();
                    break;
                }
                case 18: {
                    itemServerId = input.readString();
                    break;
                }
                case 26: {
                    content = input.readString();
                    break;
                }
                case 34: {
                    articleInfo = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete array into a new message; errors arrive as
     * InvalidProtocolBufferNanoException.
     */
    public static GroupItemMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GroupItemMessage(), data);
    }
}
