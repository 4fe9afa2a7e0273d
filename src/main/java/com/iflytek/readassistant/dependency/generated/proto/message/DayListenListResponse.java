/*
 * Holds the day-listen lists reply: a base status and repeated DayListenArticleItem entries, each
 * with an id and info text. writeTo and computeSerializedSize share the same field order and skip
 * rules so the size always matches the output. mergeFrom reads until input ends, reusing base and
 * appending items. parseFrom creates a new instance and fills it from a byte array.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;

import java.io.IOException;

/**
 * Response of the day-listen lists (1019).
 */
public final class DayListenListResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated DayListenArticleItem items = 2;
    public DayListenArticleItem[] items;

    /**
     * items begins as the shared empty array from DayListenArticleItem.emptyArray, and a
     * cachedSize of -1 forces the size to be computed on first request.
     */
    public DayListenListResponse() {
        base = null;
        items = DayListenArticleItem.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // Writes one field-2 entry per non-null item; nulls are left out.
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                DayListenArticleItem element = items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Adds, on top of the parent's unknown-field bytes, the size of each field writeTo would
        // emit.
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                DayListenArticleItem element = items[i];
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
            // 0 means end of input. 10 (field 1) and 18 (field 2) are both length-delimited.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips fields this class does not know; stops when the skip says parsing
                    // cannot go on.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing base is merged into rather than replaced when field 1 occurs
                    // more than once.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Measures the run of consecutive field-2 entries up front; with 1 item held
                    // and a run of 2, the new array has 3 slots.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = items == null ? 0 : items.length;
                    DayListenArticleItem[] newArray = new DayListenArticleItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new DayListenArticleItem();
                        input.readMessage(newArray[i]);
                        // Eats the tag of the next item in the run. The last item skips this step
                        // so the following tag stays for the outer loop.
                        input.readTag();
                    }
                    newArray[i] = new DayListenArticleItem();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
            }
        }
    }

    public static DayListenListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DayListenListResponse(), data);
    }
}
