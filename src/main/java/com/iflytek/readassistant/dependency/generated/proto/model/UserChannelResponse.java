/*
 * Holds a BaseResponse plus two lists of ProgressDetail, field 2 for selected channels and field 3
 * for unselected ones, and converts them to and from the protobuf wire format. Both lists share
 * one element type, so the field number alone decides which array an entry lands in when parsing.
 * parseFrom hands the bytes to mergeFrom through MessageNano; writing first asks
 * computeSerializedSize for the length, then calls writeTo, and both walk the fields in the same
 * order with the same skip rules.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ProgressDetail;

import java.io.IOException;

/**
 * Response of the user's channels (2004).
 */
public final class UserChannelResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated ProgressDetail selectedChannels = 2;
    public ProgressDetail[] selectedChannels;

    // repeated ProgressDetail unselectedChannels = 3;
    public ProgressDetail[] unselectedChannels;

    /**
     * Both lists start as the shared empty ProgressDetail array, so a fresh instance holds no null
     * arrays; cachedSize -1 means the size is still to be computed.
     */
    public UserChannelResponse() {
        base = null;
        selectedChannels = ProgressDetail.emptyArray();
        unselectedChannels = ProgressDetail.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // Selected channels are written one per field 2 occurrence in array order, skipping null
        // slots; an empty list writes nothing.
        if (selectedChannels != null && selectedChannels.length > 0) {
            for (int i = 0; i < selectedChannels.length; i++) {
                ProgressDetail element = selectedChannels[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        // Field 3 is written after field 2, so every selected channel precedes every unselected
        // one in the output.
        if (unselectedChannels != null && unselectedChannels.length > 0) {
            for (int i = 0; i < unselectedChannels.length; i++) {
                ProgressDetail element = unselectedChannels[i];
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
        // Must count exactly the entries writeTo emits, null slots excluded, or the length prefix
        // written for this message would not match its bytes.
        if (selectedChannels != null && selectedChannels.length > 0) {
            for (int i = 0; i < selectedChannels.length; i++) {
                ProgressDetail element = selectedChannels[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (unselectedChannels != null && unselectedChannels.length > 0) {
            for (int i = 0; i < unselectedChannels.length; i++) {
                ProgressDetail element = unselectedChannels[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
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
                // End of input reads as tag 0.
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
                    // Tag 18 is field 2, length-delimited. The array grows by the count of
                    // back-to-back field 2 entries and keeps any already parsed; the loop consumes
                    // the tag between entries but not after the last, since the outer readTag
                    // takes that one.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = selectedChannels == null ? 0 : selectedChannels.length;
                    ProgressDetail[] newArray = new ProgressDetail[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(selectedChannels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ProgressDetail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ProgressDetail();
                    input.readMessage(newArray[i]);
                    selectedChannels = newArray;
                    break;
                }
                case 26: {
                    // Same scheme for field 3 under tag 26. Example: one unselected channel
                    // already held and 2 new entries back to back give a 3-slot array: slot 0
                    // copied, slot 1 read by the loop, slot 2 by the final read.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = unselectedChannels == null ? 0 : unselectedChannels.length;
                    ProgressDetail[] newArray = new ProgressDetail[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(unselectedChannels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ProgressDetail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ProgressDetail();
                    input.readMessage(newArray[i]);
                    unselectedChannels = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Starts from an empty instance, so both lists hold only what data contains.
     */
    public static UserChannelResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserChannelResponse(), data);
    }
}
