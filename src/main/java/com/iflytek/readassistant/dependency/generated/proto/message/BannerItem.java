/*
 * Holds one banner as four strings plus a list of image strings, and converts it to and from the
 * protobuf wire format. The single strings are written only when non-empty, and images are written
 * as one field-4 entry per non-null string. computeSerializedSize counts the images without asking
 * for each tag's size, relying on tag 34 fitting in one byte. mergeFrom appends runs of field-4
 * strings to any images already held. emptyArray supplies the shared default for containers that
 * hold a list of banners.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One banner: images are the image urls (the first is shown), action the click action as JSON text
 * (keys = the fields of route.common.entities.ActionInfo).
 */
public final class BannerItem extends MessageNano {

    /**
     * Shared zero-length array. It is volatile so that the null check outside the lock sees it
     * fully set.
     */
    private static volatile BannerItem[] _emptyArray;

    /**
     * The null check is repeated under the library-wide lock, so every caller gets the same
     * instance.
     */
    public static BannerItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BannerItem[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string id = 1;
    public String id;

    // optional string name = 2;
    public String name;

    // optional string description = 3;
    public String description;

    // repeated string images = 4;
    public String[] images;

    // optional string action = 5;
    public String action;

    public BannerItem() {
        id = "";
        name = "";
        description = "";
        // Starts with the library's shared empty string array rather than null.
        images = WireFormatNano.EMPTY_STRING_ARRAY;
        action = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!id.equals("")) {
            output.writeString(1, id);
        }
        if (!name.equals("")) {
            output.writeString(2, name);
        }
        if (!description.equals("")) {
            output.writeString(3, description);
        }
        // Each non-null image becomes its own tag-34 entry, in array order. Null slots are
        // dropped, so a reader sees fewer images and the later ones shift down.
        if (images != null && images.length > 0) {
            for (int i = 0; i < images.length; i++) {
                String element = images[i];
                if (element != null) {
                    output.writeString(4, element);
                }
            }
        }
        if (!action.equals("")) {
            output.writeString(5, action);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (!description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, description);
        }
        if (images != null && images.length > 0) {
            // dataCount counts only non-null strings, so the tag bytes match what writeTo emits.
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < images.length; i++) {
                String element = images[i];
                if (element != null) {
                    dataCount++;
                    // Adds the size of the length prefix plus the UTF-8 bytes, without the tag.
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Adds one byte of tag per image, because tag 34 is below 128 and its varint takes one
            // byte. Example: images "ab" and "cde" have data sizes 3 and 4, so the total is 7 + 2
            // = 9 bytes. A field number of 16 or more would give a two-byte tag, and this factor
            // would no longer match.
            size += dataSize + 1 * dataCount;
        }
        if (!action.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, action);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10, 18, 26, 34 and 42 are fields 1 to 5, all length-delimited; 0 is the end of
            // input.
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
                    id = input.readString();
                    break;
                }
                case 18: {
                    name = input.readString();
                    break;
                }
                case 26: {
                    description = input.readString();
                    break;
                }
                case 34: {
                    // Counts the run of consecutive tag-34 entries, so the array grows once per
                    // run. Example: with 1 image held and 2 entries following, the array has 3
                    // slots; slot 1 is read in the loop and slot 2 after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = images == null ? 0 : images.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(images, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        // Consumes the next entry's tag, which the count guarantees is 34.
                        input.readTag();
                    }
                    // The last string is read without taking a tag, so the outer loop reads the
                    // tag of the following field.
                    newArray[i] = input.readString();
                    images = newArray;
                    break;
                }
                case 42: {
                    // A repeated action replaces the earlier one.
                    action = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * A fresh instance, so fields missing from data keep their defaults.
     */
    public static BannerItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BannerItem(), data);
    }
}
