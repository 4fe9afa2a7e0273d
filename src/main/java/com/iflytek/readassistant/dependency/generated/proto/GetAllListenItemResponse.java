/*
 * Decodes and encodes the full listen-list reply as a protobuf nano message: a nested
 * BaseResponse, three repeated nested-message fields and a version number. Each repeated field
 * starts as its element type's shared empty array. writeTo and computeSerializedSize visit fields
 * 1 to 5 in the same order with the same null and zero checks. mergeFrom dispatches on the tag:
 * base merges into the existing object, repeated fields are read in runs and appended, and version
 * keeps the last value read.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The whole listen list from the server: categories, items, the item-category relations and the sync version.
 */
public final class GetAllListenItemResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated TimedStringMessage categories = 2;
    public TimedStringMessage[] categories;

    // repeated ItemMessage items = 3;
    public ItemMessage[] items;

    // repeated ListenRelation relations = 4;
    public ListenRelation[] relations;

    // optional int64 version = 5;
    public long version;

    public GetAllListenItemResponse() {
        // base stays null until it is parsed or set, and every check on it treats null as absent.
        base = null;
        // The shared empty arrays are never written into, because parsing always builds a new
        // array, so instances can share them.
        categories = TimedStringMessage.emptyArray();
        items = ItemMessage.emptyArray();
        relations = ListenRelation.emptyArray();
        version = 0L;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (categories != null && categories.length > 0) {
            for (int i = 0; i < categories.length; i++) {
                TimedStringMessage element = categories[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ItemMessage element = items[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (relations != null && relations.length > 0) {
            for (int i = 0; i < relations.length; i++) {
                ListenRelation element = relations[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        // A version of 0 is not sent, so to the reader 0 and absent are the same.
        if (version != 0L) {
            output.writeInt64(5, version);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Must match writeTo field for field; each nested message adds its tag, its length varint
        // and its own computed size.
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (categories != null && categories.length > 0) {
            for (int i = 0; i < categories.length; i++) {
                TimedStringMessage element = categories[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ItemMessage element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (relations != null && relations.length > 0) {
            for (int i = 0; i < relations.length; i++) {
                ListenRelation element = relations[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (version != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, version);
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
                    // If base appears more than once, its fields merge into one object.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // A run of the same tag is read in one pass. For example, 4 consecutive tag-18
                    // fields into an empty categories array give a new array of 4: indices 0 to 2
                    // are each read with a following readTag, and index 3 is read last, leaving
                    // its next tag for the outer loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = categories == null ? 0 : categories.length;
                    TimedStringMessage[] newArray = new TimedStringMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(categories, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TimedStringMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TimedStringMessage();
                    input.readMessage(newArray[i]);
                    categories = newArray;
                    break;
                }
                case 26: {
                    // Same pattern for items, tag 26 (field 3, length-delimited); a later run of
                    // items elsewhere in the input is appended after the earlier one.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = items == null ? 0 : items.length;
                    ItemMessage[] newArray = new ItemMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ItemMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ItemMessage();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                case 34: {
                    // relations use tag 34 (field 4). The run includes the tag just read, so it
                    // has at least one element and the final read after the loop always has a
                    // slot.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = relations == null ? 0 : relations.length;
                    ListenRelation[] newArray = new ListenRelation[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(relations, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ListenRelation();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ListenRelation();
                    input.readMessage(newArray[i]);
                    relations = newArray;
                    break;
                }
                case 40: {
                    // Tag 40 is field 5 with wire type 0 (varint).
                    version = input.readInt64();
                    break;
                }
            }
        }
    }

    /**
     * Entry point for a reply body; malformed bytes surface as InvalidProtocolBufferNanoException.
     */
    public static GetAllListenItemResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetAllListenItemResponse(), data);
    }
}
