/*
 * Carries the city list reply: a BaseResponse header plus a repeated field of ProgressDetail
 * entries, converted to and from protobuf wire bytes. Each non-null entry is written as its own
 * field-2 message. mergeFrom reads each run of consecutive field-2 entries in one pass and appends
 * it to the cities already held, so decoding into an instance that already has cities extends that
 * list instead of replacing it.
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
 * Response of the city list (2005).
 */
public final class CityListResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated ProgressDetail cities = 2;
    public ProgressDetail[] cities;

    public CityListResponse() {
        base = null;
        // Starts from the shared empty ProgressDetail array, so cities is not null after
        // construction.
        cities = ProgressDetail.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // Null elements are skipped both here and in computeSerializedSize, which keeps the cached
        // size equal to the bytes actually written.
        if (cities != null && cities.length > 0) {
            for (int i = 0; i < cities.length; i++) {
                ProgressDetail element = cities[i];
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
        // The size adds up the same fields, with the same null and empty checks, that writeTo
        // emits.
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (cities != null && cities.length > 0) {
            for (int i = 0; i < cities.length; i++) {
                ProgressDetail element = cities[i];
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
                    // Looks ahead to count the field-2 entries that follow one after another from
                    // here, so the array is grown once per run rather than once per city.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // The run is appended after any cities already present. Example: 4 held and a
                    // run of 2 gives a 6-slot array, with the new cities at indexes 4 and 5.
                    int i = cities == null ? 0 : cities.length;
                    ProgressDetail[] newArray = new ProgressDetail[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(cities, 0, newArray, 0, i);
                    }
                    // For every city except the last, readTag uses up the field-2 tag that the
                    // lookahead said comes next.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ProgressDetail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last city of the run is read without taking the next tag, which is left
                    // for the outer loop.
                    newArray[i] = new ProgressDetail();
                    input.readMessage(newArray[i]);
                    cities = newArray;
                    break;
                }
            }
        }
    }

    public static CityListResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CityListResponse(), data);
    }
}
