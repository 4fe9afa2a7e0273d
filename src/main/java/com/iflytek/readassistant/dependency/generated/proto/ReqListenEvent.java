/*
 * Encodes and decodes a protobuf nano message with a string key (field 1), two int64 values,
 * offset and length (fields 2 and 3), and two repeated nested lists: ItemMessage records (field 4)
 * and TimedStringMessage records (field 5). Scalars are written only when they differ from "" or
 * 0. Each list writes one length-delimited record per non-null element, in array order.
 * computeSerializedSize mirrors writeTo field for field, so the size an enclosing message caches
 * matches the bytes written. mergeFrom reads tags until the input ends, replacing scalars and
 * appending list entries after any already held.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One listen-list change uploaded for sync (8010). Same fields and numbers as ContainerMessage, the
 * form the events come back in: key is the event type, offset its time, length its version, items
 * and entries the listen items and categories it concerns.
 */
public final class ReqListenEvent extends MessageNano {

    /**
     * One zero-length array for all repeated ReqListenEvent fields, created lazily under
     * InternalNano.LAZY_INIT_LOCK.
     */
    private static volatile ReqListenEvent[] _emptyArray;

    public static ReqListenEvent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ReqListenEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string key = 1;
    public String key;

    // optional int64 offset = 2;
    public long offset;

    // optional int64 length = 3;
    public long length;

    // repeated ItemMessage items = 4;
    public ItemMessage[] items;

    // repeated TimedStringMessage entries = 5;
    public TimedStringMessage[] entries;

    /**
     * Lists start as shared empty arrays and strings as "", so a fresh event encodes to zero bytes
     * and no field is null.
     */
    public ReqListenEvent() {
        key = "";
        offset = 0L;
        length = 0L;
        items = ItemMessage.emptyArray();
        entries = TimedStringMessage.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!key.equals("")) {
            output.writeString(1, key);
        }
        // A zero offset or length is left out, so 0 and absent read back the same.
        if (offset != 0L) {
            output.writeInt64(2, offset);
        }
        if (length != 0L) {
            output.writeInt64(3, length);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ItemMessage element = items[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        // The two lists are written one after the other, all of field 4 before any of field 5,
        // however their records were interleaved when parsed.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                TimedStringMessage element = entries[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!key.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, key);
        }
        // An offset of 300 costs 3 bytes: one tag byte (16) and two varint bytes.
        if (offset != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, offset);
        }
        if (length != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, length);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ItemMessage element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                TimedStringMessage element = entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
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
                    key = input.readString();
                    break;
                }
                // Tags 16 and 24 are fields 2 and 3 with wire type 0 (varint).
                case 16: {
                    offset = input.readInt64();
                    break;
                }
                case 24: {
                    length = input.readInt64();
                    break;
                }
                case 34: {
                    // Counts the run of back-to-back field-4 records without consuming them and
                    // grows items once for the whole run, keeping earlier entries in front.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = items == null ? 0 : items.length;
                    ItemMessage[] newArray = new ItemMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ItemMessage();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next record in the run; the last record is read
                        // after the loop so that the outer readTag sees the tag that follows.
                        input.readTag();
                    }
                    newArray[i] = new ItemMessage();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                case 42: {
                    // Same scheme for field 5. Example: entries holding 1 element, followed by 2
                    // records tagged 42 in a row, gives arrayLength 2, i 1 and a 3-slot array;
                    // slot 1 is read in the loop and slot 2 after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = entries == null ? 0 : entries.length;
                    TimedStringMessage[] newArray = new TimedStringMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(entries, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TimedStringMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TimedStringMessage();
                    input.readMessage(newArray[i]);
                    entries = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new event.
     */
    public static ReqListenEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReqListenEvent(), data);
    }
}
