/*
 * Pairs a nested BaseResponse with a repeated string field and serializes both in protobuf nano
 * form. base is written as one length-prefixed message, and entries are written one element per
 * tag 18. mergeFrom appends parsed entries to whatever the array already holds, so merging twice
 * accumulates them. computeSerializedSize must mirror the null-skipping done in writeTo.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Response of the guide sites (1022): each entry is one site as JSON text.
 */
public final class DetailResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated string entries = 2;
    public String[] entries;

    public DetailResponse() {
        base = null;
        entries = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                String element = entries[i];
                // Null elements are skipped rather than written, so the parsed array can be
                // shorter than the one written.
                if (element != null) {
                    output.writeString(2, element);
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
        if (entries != null && entries.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < entries.length; i++) {
                String element = entries[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Each element costs its length-prefixed bytes plus one tag byte, since tag 18 fits in
            // one byte. For example, "ab" and "cde" give (1+2)+(1+3) plus 2 tag bytes, which is 9.
            size += dataSize + 1 * dataCount;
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
                    // A second base field merges into the existing object instead of replacing it.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Counts the run of consecutive tag-18 fields, so the array grows once per
                    // run. Each element but the last is followed by readTag to consume the next
                    // tag; the last one's following tag is left for the outer loop. With 2
                    // existing entries and a run of 3, the array grows to 5 and indices 2 to 4 are
                    // filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = entries == null ? 0 : entries.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(entries, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    entries = newArray;
                    break;
                }
            }
        }
    }

    public static DetailResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DetailResponse(), data);
    }
}
