/*
 * Encodes and decodes, in the protobuf nano wire format, a message made of an optional
 * BaseResponse header (field 1) and a repeated ContentItem list (field 2). writeTo and
 * computeSerializedSize use the same field order and the same skip rules, so a size cached for
 * this message matches the bytes later written. mergeFrom reads tags until the input ends. It
 * merges the header into any existing instance and appends list entries after those already held.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Response of the related articles (1027). items: ContentItem entries whose content is a card (JsonUtils.parseCards).
 */
public final class ListResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated ContentItem items = 2;
    public ContentItem[] items;

    /**
     * items starts as the shared zero-length array rather than null; cachedSize -1 marks the size
     * as not yet computed.
     */
    public ListResponse() {
        base = null;
        items = ContentItem.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ContentItem element = items[i];
                // Null slots are skipped, so {a, null, b} is written as two field-2 records.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ContentItem element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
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
                    // Tags this class does not know are skipped; parseUnknownField returns false
                    // on an end-group tag, which ends this message.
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
                    // Counts the run of consecutive field-2 records without consuming them, so the
                    // array grows once per run. Example: with 3 items held and 2 records in a row,
                    // arrayLength is 2, i starts at 3 and newArray has 5 slots.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = items == null ? 0 : items.length;
                    ContentItem[] newArray = new ContentItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ContentItem();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next record in the run; the last element is read
                        // without this so the outer loop reads the tag that follows.
                        input.readTag();
                    }
                    newArray[i] = new ContentItem();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
            }
        }
    }

    public static ListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListResponse(), data);
    }
}
