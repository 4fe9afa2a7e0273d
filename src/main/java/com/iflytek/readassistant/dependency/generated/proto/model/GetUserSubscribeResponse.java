/*
 * Holds the user's subscription list as a repeated ChapterItem field under a BaseResponse header,
 * and converts it to and from protobuf wire bytes. Each non-null item goes out as its own field-2
 * message, and writeTo and computeSerializedSize skip the same null or empty cases so the cached
 * size stays right. mergeFrom reads consecutive field-2 entries as one run, added after the items
 * already present, so parsing into a reused instance keeps its earlier items.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ChapterItem;

import java.io.IOException;

/**
 * Response of the user's subscriptions (7003).
 */
public final class GetUserSubscribeResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated ChapterItem subscribes = 2;
    public ChapterItem[] subscribes;

    public GetUserSubscribeResponse() {
        base = null;
        // subscribes starts as the shared empty ChapterItem array rather than null.
        subscribes = ChapterItem.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // An empty or null array writes nothing for field 2, and null elements inside it are
        // skipped.
        if (subscribes != null && subscribes.length > 0) {
            for (int i = 0; i < subscribes.length; i++) {
                ChapterItem element = subscribes[i];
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
        // The size sums the full tagged message size of each non-null item, mirroring writeTo.
        if (subscribes != null && subscribes.length > 0) {
            for (int i = 0; i < subscribes.length; i++) {
                ChapterItem element = subscribes[i];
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
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Looks ahead to count how many field-2 entries follow one after another, so
                    // one allocation covers the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // The new items go after the old ones. Example: 0 held and a run of 1 gives a
                    // 1-slot array; the loop body is skipped and only the final read below runs.
                    int i = subscribes == null ? 0 : subscribes.length;
                    ChapterItem[] newArray = new ChapterItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(subscribes, 0, newArray, 0, i);
                    }
                    // Every item but the last takes the next field-2 tag with readTag, as the run
                    // count promised.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChapterItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last item is read without taking a tag, leaving the next field's tag for
                    // the outer loop.
                    newArray[i] = new ChapterItem();
                    input.readMessage(newArray[i]);
                    subscribes = newArray;
                    break;
                }
            }
        }
    }

    public static GetUserSubscribeResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserSubscribeResponse(), data);
    }
}
