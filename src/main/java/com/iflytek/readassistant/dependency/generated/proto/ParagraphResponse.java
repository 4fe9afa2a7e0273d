/*
 * Encodes and decodes a protobuf nano message that carries an optional BaseResponse header (field
 * 1) and a repeated list of ParagraphEntry messages (field 2). The list is written in array order,
 * one length-delimited record per non-null element, and read back in the order the records arrive.
 * When mergeFrom runs on a message that already holds entries, it appends the new ones rather than
 * replacing them, and it merges a second header into the first.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Splash screen data: a list of paragraph entries, of which the first is shown.
 */
public final class ParagraphResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated ParagraphEntry paragraphs = 2;
    public ParagraphEntry[] paragraphs;

    /**
     * paragraphs starts as the shared empty array from ParagraphEntry.emptyArray, so callers can
     * read its length without a null check.
     */
    public ParagraphResponse() {
        base = null;
        paragraphs = ParagraphEntry.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (paragraphs != null && paragraphs.length > 0) {
            for (int i = 0; i < paragraphs.length; i++) {
                ParagraphEntry element = paragraphs[i];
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
            // computeMessageSize covers the tag, the length prefix and the nested message's own
            // size.
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (paragraphs != null && paragraphs.length > 0) {
            for (int i = 0; i < paragraphs.length; i++) {
                ParagraphEntry element = paragraphs[i];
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
                    // The header object is created only the first time it is seen; later field-1
                    // records merge into it.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Example: an empty list followed by three field-2 records in a row gives
                    // arrayLength 3, i 0 and a 3-slot array. The loop fills slots 0 and 1 and
                    // consumes the tags of records 2 and 3, and slot 2 is read after the loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = paragraphs == null ? 0 : paragraphs.length;
                    ParagraphEntry[] newArray = new ParagraphEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(paragraphs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ParagraphEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ParagraphEntry();
                    input.readMessage(newArray[i]);
                    paragraphs = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Entry point for a whole encoded array; returns a new ParagraphResponse.
     */
    public static ParagraphResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ParagraphResponse(), data);
    }
}
