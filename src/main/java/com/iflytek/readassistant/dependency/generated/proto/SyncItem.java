/*
 * Holds one pushed message as a protobuf nano message: three strings, a nested ArticleInfoMessage,
 * a timestamp and a nested ExtraInfo. writeTo and computeSerializedSize visit the fields in the
 * same order with the same skip rules (empty strings, null messages and a zero time). mergeFrom
 * fills the fields from tags until the input ends, creating nested messages only when they appear.
 * emptyArray provides the shared default for lists of these items.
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
 * One pushed message of the push history.
 */
public final class SyncItem extends MessageNano {

    /**
     * Volatile so the lazily created array is visible to every thread once it is set.
     */
    private static volatile SyncItem[] _emptyArray;

    /**
     * Double-checked under InternalNano.LAZY_INIT_LOCK, so the zero-length array is created at
     * most once and then shared.
     */
    public static SyncItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncItem[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string id = 1;
    public String id;

    // optional string title = 2;
    public String title;

    // optional string summary = 3;
    public String summary;

    // optional ArticleInfoMessage article = 4;
    public ArticleInfoMessage article;

    // optional int64 time = 5;
    public long time;

    // optional ExtraInfo extra = 6;
    public ExtraInfo extra;

    /**
     * The nested messages start as null, which means absent. The strings start as "" and must stay
     * non-null, because writeTo and computeSerializedSize call equals on them.
     */
    public SyncItem() {
        id = "";
        title = "";
        summary = "";
        article = null;
        time = 0L;
        extra = null;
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
        if (!summary.equals("")) {
            output.writeString(3, summary);
        }
        // A null article writes nothing. An article with every field at its default is still
        // written, as a field-4 record of length 0.
        if (article != null) {
            output.writeMessage(4, article);
        }
        if (time != 0L) {
            output.writeInt64(5, time);
        }
        // The same rule holds for extra: only null omits the field.
        if (extra != null) {
            output.writeMessage(6, extra);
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
        if (!summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, summary);
        }
        // Nested sizes come from the nested messages' own computeSerializedSize plus a tag and a
        // length prefix. This must mirror writeTo, or the buffer sizing breaks.
        if (article != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, article);
        }
        if (time != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, time);
        }
        if (extra != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, extra);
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
                    summary = input.readString();
                    break;
                }
                case 34: {
                    // Tag 34 is field 4, length-delimited. A later occurrence merges into the
                    // existing article rather than starting a new one.
                    if (article == null) {
                        article = new ArticleInfoMessage();
                    }
                    input.readMessage(article);
                    break;
                }
                // Tag 40 is field 5 as a varint. The last value read wins.
                case 40: {
                    time = input.readInt64();
                    break;
                }
                case 50: {
                    // Tag 50 is field 6. The object is created only when the field is present, so
                    // extra stays null if the input lacks it.
                    if (extra == null) {
                        extra = new ExtraInfo();
                    }
                    input.readMessage(extra);
                    break;
                }
            }
        }
    }

    /**
     * Builds a new SyncItem from data. Malformed input throws InvalidProtocolBufferNanoException.
     */
    public static SyncItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SyncItem(), data);
    }
}
