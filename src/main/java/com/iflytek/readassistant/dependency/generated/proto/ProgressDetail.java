/*
 * Encodes and decodes a protobuf nano message of five strings (id, name, type, adCode,
 * firstLetter, fields 1 to 5) and two booleans (fixed, selected, fields 6 and 7). writeTo emits
 * only the fields that differ from their defaults. computeSerializedSize adds up exactly those
 * same fields, so the cached size and the written bytes agree. mergeFrom walks the tags until the
 * input ends and keeps the last value seen for each field.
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
 * One channel (a news channel or a city). The fields are named as those of route.data.model.Channel,
 * which JsonUtils.toChannel fills from them.
 */
public final class ProgressDetail extends MessageNano {

    /**
     * Shared zero-length array for repeated ProgressDetail fields; once it exists, the volatile
     * read outside the lock spares later calls from synchronizing.
     */
    private static volatile ProgressDetail[] _emptyArray;

    public static ProgressDetail[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ProgressDetail[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string id = 1;
    public String id;

    // optional string name = 2;
    public String name;

    // optional string type = 3;
    public String type;

    // optional string adCode = 4;
    public String adCode;

    // optional string firstLetter = 5;
    public String firstLetter;

    // optional bool fixed = 6;
    public boolean fixed;

    // optional bool selected = 7;
    public boolean selected;

    /**
     * Every string starts as "" and every flag as false, the same values writeTo omits; the
     * strings must stay non-null because both the size path and the write path call equals on
     * them.
     */
    public ProgressDetail() {
        id = "";
        name = "";
        type = "";
        adCode = "";
        firstLetter = "";
        fixed = false;
        selected = false;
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
        if (!type.equals("")) {
            output.writeString(3, type);
        }
        if (!adCode.equals("")) {
            output.writeString(4, adCode);
        }
        if (!firstLetter.equals("")) {
            output.writeString(5, firstLetter);
        }
        // Only true is written, so false and absent look the same to a reader.
        if (fixed) {
            output.writeBool(6, fixed);
        }
        if (selected) {
            output.writeBool(7, selected);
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
        if (!type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, type);
        }
        if (!adCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, adCode);
        }
        if (!firstLetter.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, firstLetter);
        }
        if (fixed) {
            // A true bool costs 2 bytes: one tag byte (6 << 3 = 48) and one value byte.
            size += CodedOutputByteBufferNano.computeBoolSize(6, fixed);
        }
        if (selected) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, selected);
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
                    // Unknown tags are skipped, including a known field number sent with an
                    // unexpected wire type; an end-group tag makes parseUnknownField return false,
                    // and parsing stops.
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
                    type = input.readString();
                    break;
                }
                // Tag 34 is field 4, length-delimited ((4 << 3) | 2), and 42 is field 5; 48 and 56
                // below are fields 6 and 7 as varints.
                case 34: {
                    adCode = input.readString();
                    break;
                }
                case 42: {
                    firstLetter = input.readString();
                    break;
                }
                case 48: {
                    // readBool treats any nonzero varint as true.
                    fixed = input.readBool();
                    break;
                }
                case 56: {
                    selected = input.readBool();
                    break;
                }
            }
        }
    }

    /**
     * Parses a full byte array into a new ProgressDetail.
     */
    public static ProgressDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProgressDetail(), data);
    }
}
