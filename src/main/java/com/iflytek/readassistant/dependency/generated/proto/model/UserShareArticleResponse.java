/*
 * Holds a BaseResponse, a list of ShareItem entries and a more-pages flag, and converts them to
 * and from protobuf fields 1 to 3. parseFrom passes the bytes through MessageNano.mergeFrom into
 * mergeFrom, which appends list entries as they arrive. Serialization calls computeSerializedSize
 * for the length and then writeTo, and both leave out a null base, null list slots and a false
 * flag.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ShareItem;

import java.io.IOException;

/**
 * Response of the user's shared articles (1023).
 */
public final class UserShareArticleResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated ShareItem articleInfos = 2;
    public ShareItem[] articleInfos;

    // optional bool hasMore = 3;
    public boolean hasMore;

    /**
     * Fields start at their wire defaults, with the list set to the shared empty ShareItem array;
     * cachedSize -1 marks the size as not yet computed.
     */
    public UserShareArticleResponse() {
        base = null;
        articleInfos = ShareItem.emptyArray();
        hasMore = false;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // Each non-null ShareItem is written as a separate field 2 occurrence in array order.
        if (articleInfos != null && articleInfos.length > 0) {
            for (int i = 0; i < articleInfos.length; i++) {
                ShareItem element = articleInfos[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        // Only a true flag is written, so a missing field and a false one read back the same.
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
        if (articleInfos != null && articleInfos.length > 0) {
            for (int i = 0; i < articleInfos.length; i++) {
                ShareItem element = articleInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        // Example: a true hasMore adds 2 bytes, tag 24 plus the one-byte varint.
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
                    // Unknown tags are skipped; a false return ends parsing with the fields read
                    // so far.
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
                    // Grows the array once per run of consecutive field 2 entries, after any
                    // already held. Each entry but the last also consumes the tag that follows it;
                    // the last leaves the next tag to the outer loop. Example: 0 held and 2
                    // incoming give 2 slots, slot 0 read in the loop, slot 1 after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = articleInfos == null ? 0 : articleInfos.length;
                    ShareItem[] newArray = new ShareItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(articleInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ShareItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ShareItem();
                    input.readMessage(newArray[i]);
                    articleInfos = newArray;
                    break;
                }
                // Tag 24 is field 3 as a varint; a later occurrence overwrites the earlier value.
                case 24: {
                    hasMore = input.readBool();
                    break;
                }
            }
        }
    }

    /**
     * Starts from an empty instance, so articleInfos holds only the entries in data.
     */
    public static UserShareArticleResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserShareArticleResponse(), data);
    }
}
