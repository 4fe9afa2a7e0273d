/*
 * Holds a BaseResponse, a page of ChapterContent subscription entries and a flag for whether more
 * pages exist, and converts them to and from protobuf fields 1 to 3. parseFrom sends the bytes
 * through MessageNano.mergeFrom into mergeFrom; serialization sizes the message with
 * computeSerializedSize and then writes it with writeTo. The two must skip the same things, a null
 * base, null list slots and a false hasMore, or the size will not match the output.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent;

import java.io.IOException;

/**
 * Response of the user's subscription sources with paging.
 */
public final class UserSubscribeResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated ChapterContent subscribeInfos = 2;
    public ChapterContent[] subscribeInfos;

    // optional bool hasMore = 3;
    public boolean hasMore;

    /**
     * subscribeInfos starts as the shared empty ChapterContent array and hasMore as false;
     * cachedSize -1 defers size computation to first use.
     */
    public UserSubscribeResponse() {
        base = null;
        subscribeInfos = ChapterContent.emptyArray();
        hasMore = false;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // One field 2 occurrence per non-null entry, in array order; an empty list writes nothing.
        if (subscribeInfos != null && subscribeInfos.length > 0) {
            for (int i = 0; i < subscribeInfos.length; i++) {
                ChapterContent element = subscribeInfos[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        // hasMore is written only when true, so absent and false decode alike.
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
        if (subscribeInfos != null && subscribeInfos.length > 0) {
            for (int i = 0; i < subscribeInfos.length; i++) {
                ChapterContent element = subscribeInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        // Example: a true hasMore costs 2 bytes, one for tag 24 and one for the value.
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
                    // Unknown tags are skipped; a false return from the skip ends parsing early.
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
                    // New entries are appended to any already held: the count of back-to-back
                    // field 2 entries sizes the array, the loop consumes the tag after each entry
                    // but the last, and the final read leaves the next tag for the outer loop.
                    // Example: 3 held and 1 incoming give 4 slots, 3 copied and slot 3 filled by
                    // the final read alone.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = subscribeInfos == null ? 0 : subscribeInfos.length;
                    ChapterContent[] newArray = new ChapterContent[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(subscribeInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChapterContent();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChapterContent();
                    input.readMessage(newArray[i]);
                    subscribeInfos = newArray;
                    break;
                }
                case 24: {
                    // A later field 3 overwrites an earlier value.
                    hasMore = input.readBool();
                    break;
                }
            }
        }
    }

    public static UserSubscribeResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Starts from an empty instance, so subscribeInfos holds only what data contains.
        return MessageNano.mergeFrom(new UserSubscribeResponse(), data);
    }
}
