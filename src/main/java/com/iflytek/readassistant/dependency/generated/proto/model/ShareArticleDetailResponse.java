/*
 * Carries a page of share records as a repeated string field, alongside a BaseResponse header and
 * a hasMore flag, and converts them to and from protobuf wire bytes. Each non-null string is
 * written as its own field-2 entry. computeSerializedSize adds up the string bodies and one tag
 * byte per string instead of calling a per-field helper. mergeFrom reads each run of consecutive
 * field-2 strings in one pass and appends it to the array already held.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;

import java.io.IOException;

/**
 * Response of one shared article's share records (1024): each share info as JSON text.
 */
public final class ShareArticleDetailResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated string shareInfos = 2;
    public String[] shareInfos;

    // optional bool hasMore = 3;
    public boolean hasMore;

    public ShareArticleDetailResponse() {
        base = null;
        // Starts from the library's shared empty String array, so shareInfos is not null after
        // construction.
        shareInfos = WireFormatNano.EMPTY_STRING_ARRAY;
        hasMore = false;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // Null strings are skipped; an empty but non-null string is still written as a zero-length
        // entry.
        if (shareInfos != null && shareInfos.length > 0) {
            for (int i = 0; i < shareInfos.length; i++) {
                String element = shareInfos[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (hasMore) {
            output.writeBool(3, hasMore);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (shareInfos != null && shareInfos.length > 0) {
            // dataCount counts only the non-null strings, because only those get a tag when
            // written.
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < shareInfos.length; i++) {
                String element = shareInfos[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // The tag for field 2 (2<<3|2 = 18) fits in one varint byte, so each string costs its
            // length prefix and body plus 1. Example: two strings of 3 bytes each give 2*(1+3) + 2
            // = 10 bytes.
            size += dataSize + 1 * dataCount;
        }
        if (hasMore) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, hasMore);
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
                    // Counts the field-2 strings that follow one after another, so one array holds
                    // the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = shareInfos == null ? 0 : shareInfos.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(shareInfos, 0, newArray, 0, i);
                    }
                    // Each string but the last is followed by readTag, which uses up the next
                    // field-2 tag that the lookahead promised.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // The final string is read without taking a tag; the outer loop then reads the
                    // next field, such as hasMore.
                    newArray[i] = input.readString();
                    shareInfos = newArray;
                    break;
                }
                case 24: {
                    hasMore = input.readBool();
                    break;
                }
            }
        }
    }

    public static ShareArticleDetailResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ShareArticleDetailResponse(), data);
    }
}
