/*
 * Carries a list of KeyValueMessage pairs as one repeated nested-message field, tag 10 (field 1,
 * length-delimited). Each pair is written as its own length-prefixed message. Parsing creates a
 * fresh KeyValueMessage for each occurrence and appends it to entries, so parsing into a non-empty
 * instance keeps the old pairs ahead of the new ones.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Extra information of a response as key/value pairs. JsonUtils.convert gives it as the text of a JSON
 * object.
 */
public final class ExtraInfo extends MessageNano {

    // repeated KeyValueMessage entries = 1;
    public KeyValueMessage[] entries;

    public ExtraInfo() {
        // Creates a new zero-length array for each instance; the loops in writeTo and
        // computeSerializedSize do nothing for it.
        entries = new KeyValueMessage[0];
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                KeyValueMessage element = entries[i];
                // Null slots are skipped here and are not counted in the size either.
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                KeyValueMessage element = entries[i];
                if (element != null) {
                    // A nested message's size depends on its content, so each element is sized
                    // separately, including its tag and length prefix.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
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
                    // Counts the run of consecutive tag-10 fields, so the array is resized once
                    // per run. The loop reads one message, then consumes the tag of the next one
                    // in the run. The last element stops before reading a tag, so the outer switch
                    // sees whatever follows.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = entries == null ? 0 : entries.length;
                    KeyValueMessage[] newArray = new KeyValueMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(entries, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KeyValueMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new KeyValueMessage();
                    input.readMessage(newArray[i]);
                    entries = newArray;
                    break;
                }
            }
        }
    }

    public static ExtraInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ExtraInfo(), data);
    }
}
