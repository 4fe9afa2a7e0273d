/*
 * Wraps a single string as a protobuf nano message. The constructor sets the default, writeTo and
 * computeSerializedSize skip the field when it is empty, and mergeFrom reads tag 10 (field 1,
 * length-delimited) into content until the end of input.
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
 * One entry of a list response, its content given as JSON text. What the JSON holds depends on the
 * command: a card (keys = the fields of route.common.entities.ArticleItem) for card lists, an
 * article (keys = the fields of ArticleInfo) for article lists, an item with a contentSource for
 * book lists. JsonUtils parses it.
 */
public final class ContentItem extends MessageNano {

    private static volatile ContentItem[] _emptyArray;

    /**
     * Shared empty array for repeated ContentItem fields, made once under the library's lazy-init
     * lock with a second null check inside it.
     */
    public static ContentItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ContentItem[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string content = 1;
    public String content;

    public ContentItem() {
        // content must stay non-null, because writeTo and computeSerializedSize call equals on it.
        content = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty content is not written, so on parsing it comes back as an empty string, the
        // same as a missing field.
        if (!content.equals("")) {
            output.writeString(1, content);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, content);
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
                    // Unknown fields are skipped and dropped; a false result from
                    // parseUnknownField ends parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    content = input.readString();
                    break;
                }
            }
        }
    }

    public static ContentItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentItem(), data);
    }
}
