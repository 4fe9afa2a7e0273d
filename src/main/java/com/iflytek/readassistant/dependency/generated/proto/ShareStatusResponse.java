/*
 * Holds a list of per-article share states as a protobuf nano message: a BaseResponse header and
 * repeated ShareItem entries. writeTo emits the header only if it is non-null and each non-null
 * item as a field-2 record, and computeSerializedSize sums exactly those records. mergeFrom merges
 * the header and appends items, so calling it on a non-empty instance adds to the list rather than
 * replacing it.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Share state of the user's articles, one entry per shared article.
 */
public final class ShareStatusResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated ShareItem items = 2;
    public ShareItem[] items;

    /**
     * items starts as ShareItem's shared zero-length array, so readers can loop over it without a
     * null check.
     */
    public ShareStatusResponse() {
        base = null;
        items = ShareItem.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // Null slots are skipped, so they vanish in a round trip and the indexes of the remaining
        // items shift down.
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ShareItem element = items[i];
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
                ShareItem element = items[i];
                // Each item costs its tag, a length varint and its own serialized size, which
                // matches what writeMessage emits.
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
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Repeated headers merge into the first header object instead of replacing it.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Grows the array once for the whole run of consecutive tag-18 records. For
                    // example, with 0 existing items and 4 incoming records, the new array has
                    // length 4, the loop fills indexes 0 to 2 and the last line fills index 3.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = items == null ? 0 : items.length;
                    ShareItem[] newArray = new ShareItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ShareItem();
                        input.readMessage(newArray[i]);
                        // This consumes the tag of the next item in the run. The tag after the
                        // last item is read by the loop head instead.
                        input.readTag();
                    }
                    newArray[i] = new ShareItem();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Returns a new instance and throws InvalidProtocolBufferNanoException for malformed bytes.
     */
    public static ShareStatusResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ShareStatusResponse(), data);
    }
}
