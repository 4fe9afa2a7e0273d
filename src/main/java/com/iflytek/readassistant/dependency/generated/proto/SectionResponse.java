/*
 * Holds a share-details reply as a protobuf nano message and converts it to and from the wire
 * format: a BaseResponse header, the share records as strings and the shared articles as ShareItem
 * messages. writeTo and computeSerializedSize walk the fields in the same order and skip the same
 * null or empty values, so the size they report matches the bytes written. mergeFrom reads tags
 * until the input ends and fills or extends the public fields. parseFrom wraps that in a fresh
 * instance. The fields are public and shared with callers; nothing guards them against concurrent
 * change.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Response of the share details (1021): the share records (each as JSON text) and the shared
 * articles.
 */
public final class SectionResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated string sections = 2;
    public String[] sections;

    // repeated ShareItem images = 3;
    public ShareItem[] images;

    /**
     * Defaults mark every field as absent: no header, and shared zero-length arrays rather than
     * null. A cachedSize of -1 tells MessageNano that the serialized size has not been computed
     * yet.
     */
    public SectionResponse() {
        base = null;
        sections = WireFormatNano.EMPTY_STRING_ARRAY;
        images = ShareItem.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // Each non-null entry becomes its own field-2 record. Null entries are dropped, so after a
        // round trip the array is shorter and later indexes move down.
        if (sections != null && sections.length > 0) {
            for (int i = 0; i < sections.length; i++) {
                String element = sections[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (images != null && images.length > 0) {
            for (int i = 0; i < images.length; i++) {
                ShareItem element = images[i];
                if (element != null) {
                    output.writeMessage(3, element);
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
        // Only non-null strings are counted, which keeps this sum in step with writeTo.
        if (sections != null && sections.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < sections.length; i++) {
                String element = sections[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Tag 18 fits in one byte, so each string costs its length-prefixed size plus 1. For
            // example, {"ab", null, "c"} gives dataSize (1+2)+(1+1)=5 and dataCount 2, adding 7
            // bytes in total.
            size += dataSize + 1 * dataCount;
        }
        if (images != null && images.length > 0) {
            for (int i = 0; i < images.length; i++) {
                ShareItem element = images[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // A tag of 0 means the end of the input. Fields that arrive more than once are handled by
        // kind: the header merges, arrays append, and nothing is reset first.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped, so newer senders can add fields. A false result,
                    // at an end-group tag, stops the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A second field-1 record merges into the existing header instead of replacing
                    // it.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Counts how many field-2 records follow back to back and grows the array once
                    // for all of them. For example, with 2 existing entries and 3 incoming
                    // records, the new array has length 5, the first 2 are copied, and the loop
                    // fills indexes 2 to 4.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = sections == null ? 0 : sections.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(sections, 0, newArray, 0, i);
                    }
                    // After each element except the last, readTag consumes the next record's tag,
                    // which getRepeatedFieldArrayLength has promised is 18. The last tag is left
                    // for the loop head to read.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    sections = newArray;
                    break;
                }
                // Same batching as for sections. Each element is a new ShareItem, so no existing
                // image is merged into.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = images == null ? 0 : images.length;
                    ShareItem[] newArray = new ShareItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(images, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ShareItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ShareItem();
                    input.readMessage(newArray[i]);
                    images = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes. A call always returns a new
     * instance, never one shared with earlier calls.
     */
    public static SectionResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SectionResponse(), data);
    }
}
