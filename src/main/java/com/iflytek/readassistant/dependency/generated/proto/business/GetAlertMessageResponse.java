/*
 * Holds the reply listing alert messages: an optional BaseResponse and an array of
 * AlertMessageInfo. It is encoded to and decoded from the protocol buffer wire format. writeTo and
 * computeSerializedSize share the same skip rules, so the computed size fits the written bytes.
 * mergeFrom appends each run of repeated entries to the array already held, and parseFrom applies
 * it to a full byte array.
 */
package com.iflytek.readassistant.dependency.generated.proto.business;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;

import java.io.IOException;

/**
 * Response of the activity alert messages (1102).
 */
public final class GetAlertMessageResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated AlertMessageInfo alertMessages = 2;
    public AlertMessageInfo[] alertMessages;

    /**
     * alertMessages starts as AlertMessageInfo's shared zero-length array, so a reply with no
     * messages yields an empty array, not null.
     */
    public GetAlertMessageResponse() {
        base = null;
        alertMessages = AlertMessageInfo.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // Null slots are skipped when writing, so a message written and read back can come out
        // shorter, without the nulls.
        if (alertMessages != null && alertMessages.length > 0) {
            for (int i = 0; i < alertMessages.length; i++) {
                AlertMessageInfo element = alertMessages[i];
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
        // Counts each non-null message with its tag and length prefix, exactly the entries writeTo
        // emits.
        if (alertMessages != null && alertMessages.length > 0) {
            for (int i = 0; i < alertMessages.length; i++) {
                AlertMessageInfo element = alertMessages[i];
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
                    // Unknown tags are skipped; parsing stops early only if skipping reports
                    // false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A second field-1 entry merges into the existing base instead of discarding
                    // it.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Sizes the new array once for the whole run of consecutive field-2 entries,
                    // keeping earlier messages at the front. The loop consumes the repeated tag
                    // after each entry, and the last entry is read after the loop so the tag that
                    // follows the run is left unread. Example: 1 message held and a run of 2 give
                    // 3 slots, with slot 1 read in the loop and slot 2 after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = alertMessages == null ? 0 : alertMessages.length;
                    AlertMessageInfo[] newArray = new AlertMessageInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(alertMessages, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new AlertMessageInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new AlertMessageInfo();
                    input.readMessage(newArray[i]);
                    alertMessages = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a valid message.
     */
    public static GetAlertMessageResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetAlertMessageResponse(), data);
    }
}
