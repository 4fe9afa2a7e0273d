/*
 * Holds a column, its cards and an update time as a protobuf nano message, behind a BaseResponse
 * header. writeTo emits fields 1 to 4 in order, skipping null messages, null cards and a zero
 * updateTime, and computeSerializedSize applies the same rules. mergeFrom merges the two nested
 * messages, appends cards in batches and overwrites updateTime. parseFrom runs it on a fresh
 * instance.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Response of the ranking column (1013): the column, its cards and when the ranking was updated
 * (milliseconds). cards: ContentItem entries whose content is a card (JsonUtils.parseCards).
 */
public final class SyncRequest extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // optional ArticleMessage column = 2;
    public ArticleMessage column;

    // repeated ContentItem cards = 3;
    public ContentItem[] cards;

    // optional int64 updateTime = 4;
    public long updateTime;

    /**
     * cards defaults to ContentItem's shared zero-length array, and the nested messages default to
     * null, meaning absent.
     */
    public SyncRequest() {
        base = null;
        column = null;
        cards = ContentItem.emptyArray();
        updateTime = 0L;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (column != null) {
            output.writeMessage(2, column);
        }
        // Each non-null card becomes its own field-3 record. Null slots are dropped from the
        // output.
        if (cards != null && cards.length > 0) {
            for (int i = 0; i < cards.length; i++) {
                ContentItem element = cards[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        // An updateTime of 0 is not sent, so a reader cannot tell it from a missing value.
        if (updateTime != 0L) {
            output.writeInt64(4, updateTime);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (column != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, column);
        }
        if (cards != null && cards.length > 0) {
            for (int i = 0; i < cards.length; i++) {
                ContentItem element = cards[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        // For a positive millisecond count, the int64 varint takes 7 bits per byte. For example, a
        // value below 2^42 costs at most 6 bytes plus 1 tag byte.
        if (updateTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, updateTime);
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
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Tag 18 is field 2, length-delimited. A second column record merges into the
                    // existing object.
                    if (column == null) {
                        column = new ArticleMessage();
                    }
                    input.readMessage(column);
                    break;
                }
                case 26: {
                    // Appends the whole run of consecutive card records in one allocation. For
                    // example, with 1 existing card and 2 incoming records, the new array has
                    // length 3, index 0 is copied and indexes 1 and 2 are read.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = cards == null ? 0 : cards.length;
                    ContentItem[] newArray = new ContentItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(cards, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ContentItem();
                        input.readMessage(newArray[i]);
                        // Consumes the next card's tag. The tag after the last card is left for
                        // the loop head.
                        input.readTag();
                    }
                    newArray[i] = new ContentItem();
                    input.readMessage(newArray[i]);
                    cards = newArray;
                    break;
                }
                // Tag 32 is field 4 with the varint wire type.
                case 32: {
                    updateTime = input.readInt64();
                    break;
                }
            }
        }
    }

    /**
     * Returns a new instance filled from data, or throws InvalidProtocolBufferNanoException on
     * malformed bytes.
     */
    public static SyncRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SyncRequest(), data);
    }
}
