/*
 * Describes one day of weather as a date number plus twelve text fields and converts it to and
 * from protobuf bytes. emptyArray supplies one shared zero-length array for messages that hold
 * lists of these. writeTo and computeSerializedSize check the same default conditions (0 for date,
 * "" for strings) in the same order, so only non-default fields are written and counted. mergeFrom
 * maps each tag to its field and keeps the last value seen.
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
 * The weather of one day: date in milliseconds, details JSON text of an object with string values.
 */
public final class ForecastItem extends MessageNano {

    /**
     * volatile so that the lazily created array is seen whole by threads that skip the lock in
     * emptyArray.
     */
    private static volatile ForecastItem[] _emptyArray;

    public static ForecastItem[] emptyArray() {
        if (_emptyArray == null) {
            // Double-checked: the second null test under the shared lazy-init lock keeps two
            // threads from each storing their own array.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ForecastItem[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional int64 date = 1;
    public long date;

    // optional string week = 2;
    public String week;

    // optional string tempHigh = 3;
    public String tempHigh;

    // optional string tempLow = 4;
    public String tempLow;

    // optional string weatherDay = 5;
    public String weatherDay;

    // optional string weatherNight = 6;
    public String weatherNight;

    // optional string windDirection = 7;
    public String windDirection;

    // optional string windPowerDay = 8;
    public String windPowerDay;

    // optional string windPowerNight = 9;
    public String windPowerNight;

    // optional string aqi = 10;
    public String aqi;

    // optional string sunrise = 11;
    public String sunrise;

    // optional string airQuality = 12;
    public String airQuality;

    // optional string details = 13;
    public String details;

    /**
     * Every string starts as "" rather than null; writeTo and computeSerializedSize call equals on
     * each one, so none may be set to null before serializing.
     */
    public ForecastItem() {
        date = 0L;
        week = "";
        tempHigh = "";
        tempLow = "";
        weatherDay = "";
        weatherNight = "";
        windDirection = "";
        windPowerDay = "";
        windPowerNight = "";
        aqi = "";
        sunrise = "";
        airQuality = "";
        details = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A date of 0 is treated as absent and not written, so a real value of 0 reads back the
        // same as a missing one.
        if (date != 0L) {
            output.writeInt64(1, date);
        }
        // Each string is written only when non-empty; "" is the default a reader gets back anyway.
        if (!week.equals("")) {
            output.writeString(2, week);
        }
        if (!tempHigh.equals("")) {
            output.writeString(3, tempHigh);
        }
        if (!tempLow.equals("")) {
            output.writeString(4, tempLow);
        }
        if (!weatherDay.equals("")) {
            output.writeString(5, weatherDay);
        }
        if (!weatherNight.equals("")) {
            output.writeString(6, weatherNight);
        }
        if (!windDirection.equals("")) {
            output.writeString(7, windDirection);
        }
        if (!windPowerDay.equals("")) {
            output.writeString(8, windPowerDay);
        }
        if (!windPowerNight.equals("")) {
            output.writeString(9, windPowerNight);
        }
        if (!aqi.equals("")) {
            output.writeString(10, aqi);
        }
        if (!sunrise.equals("")) {
            output.writeString(11, sunrise);
        }
        if (!airQuality.equals("")) {
            output.writeString(12, airQuality);
        }
        if (!details.equals("")) {
            output.writeString(13, details);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // int64 is encoded as a varint, so a negative date costs 10 bytes plus the one-byte tag.
        if (date != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, date);
        }
        // Every string check here must match its counterpart in writeTo, or the counted size would
        // differ from the bytes written.
        if (!week.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, week);
        }
        if (!tempHigh.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, tempHigh);
        }
        if (!tempLow.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, tempLow);
        }
        if (!weatherDay.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, weatherDay);
        }
        if (!weatherNight.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, weatherNight);
        }
        if (!windDirection.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, windDirection);
        }
        if (!windPowerDay.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, windPowerDay);
        }
        if (!windPowerNight.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, windPowerNight);
        }
        if (!aqi.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, aqi);
        }
        if (!sunrise.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, sunrise);
        }
        if (!airQuality.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, airQuality);
        }
        if (!details.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, details);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags combine field and wire type as (field << 3) | type. Date uses type 0, so 8 = (1
            // << 3) | 0. Strings use type 2, so week is (2 << 3) | 2 = 18 and details is (13 << 3)
            // | 2 = 106. A tag of 0 ends parsing.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Any other tag is skipped; a false result from the skip ends parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // Reads a varint; a field that appears twice keeps the later value, as with
                    // every case below.
                    date = input.readInt64();
                    break;
                }
                case 18: {
                    week = input.readString();
                    break;
                }
                case 26: {
                    tempHigh = input.readString();
                    break;
                }
                case 34: {
                    tempLow = input.readString();
                    break;
                }
                case 42: {
                    weatherDay = input.readString();
                    break;
                }
                case 50: {
                    weatherNight = input.readString();
                    break;
                }
                case 58: {
                    windDirection = input.readString();
                    break;
                }
                case 66: {
                    windPowerDay = input.readString();
                    break;
                }
                case 74: {
                    windPowerNight = input.readString();
                    break;
                }
                // 82 is field 10, (10 << 3) | 2, and 90 and 98 continue in steps of 8 for fields
                // 11 and 12.
                case 82: {
                    aqi = input.readString();
                    break;
                }
                case 90: {
                    sunrise = input.readString();
                    break;
                }
                case 98: {
                    airQuality = input.readString();
                    break;
                }
                case 106: {
                    details = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh item and merges all of data into it; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static ForecastItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ForecastItem(), data);
    }
}
