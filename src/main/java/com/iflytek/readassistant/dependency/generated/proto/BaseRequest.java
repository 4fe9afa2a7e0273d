/*
 * Holds fifteen optional string fields of a request header and converts them to and from the
 * protocol buffers wire format through the nano library. The constructor sets every field to the
 * empty string. writeTo and computeSerializedSize both skip exactly the empty fields, and
 * mergeFrom fills fields back from tagged input, so an empty value and an absent field mean the
 * same thing on both sides. computeSerializedSize must agree byte for byte with writeTo, because
 * the library caches its result in cachedSize and uses it when this message is written
 * length-prefixed inside another message.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Request header with the client and device ids, sent as field 1 of every ProtoRequest.
 */
public final class BaseRequest extends MessageNano {

    // optional string appid = 1;
    public String appid;

    // optional string clientVer = 2;
    public String clientVer;

    // optional string imei = 3;
    public String imei;

    // optional string imsi = 4;
    public String imsi;

    // optional string uid = 5;
    public String uid;

    // optional string ap = 6;
    public String ap;

    // optional string ua = 7;
    public String ua;

    // optional string androidId = 8;
    public String androidId;

    // optional string cpu = 9;
    public String cpu;

    // optional string mac = 10;
    public String mac;

    // optional string cellId = 11;
    public String cellId;

    // optional string osid = 12;
    public String osid;

    // optional string df = 13;
    public String df;

    // optional string density = 14;
    public String density;

    // optional string userId = 15;
    public String userId;

    /**
     * Starting every field as "" rather than null lets writeTo and computeSerializedSize call
     * equals without a null check; a field set to null later makes both throw
     * NullPointerException.
     */
    public BaseRequest() {
        appid = "";
        clientVer = "";
        imei = "";
        imsi = "";
        uid = "";
        ap = "";
        ua = "";
        androidId = "";
        cpu = "";
        mac = "";
        cellId = "";
        osid = "";
        df = "";
        density = "";
        userId = "";
        // -1 marks the size as not yet computed, so the library's size lookup calls
        // computeSerializedSize on first use instead of using a stale value.
        cachedSize = -1;
    }

    /**
     * Writes fields in ascending field-number order, each as a tag followed by a length-prefixed
     * UTF-8 string; an empty field writes nothing at all.
     */
    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!appid.equals("")) {
            output.writeString(1, appid);
        }
        if (!clientVer.equals("")) {
            output.writeString(2, clientVer);
        }
        if (!imei.equals("")) {
            output.writeString(3, imei);
        }
        if (!imsi.equals("")) {
            output.writeString(4, imsi);
        }
        if (!uid.equals("")) {
            output.writeString(5, uid);
        }
        if (!ap.equals("")) {
            output.writeString(6, ap);
        }
        if (!ua.equals("")) {
            output.writeString(7, ua);
        }
        if (!androidId.equals("")) {
            output.writeString(8, androidId);
        }
        if (!cpu.equals("")) {
            output.writeString(9, cpu);
        }
        if (!mac.equals("")) {
            output.writeString(10, mac);
        }
        if (!cellId.equals("")) {
            output.writeString(11, cellId);
        }
        if (!osid.equals("")) {
            output.writeString(12, osid);
        }
        if (!df.equals("")) {
            output.writeString(13, df);
        }
        if (!density.equals("")) {
            output.writeString(14, density);
        }
        if (!userId.equals("")) {
            output.writeString(15, userId);
        }
        // Hands off to the base class last, so anything it writes follows the fifteen known
        // fields.
        super.writeTo(output);
    }

    /**
     * Adds, for each non-empty field, one tag byte plus the varint length plus the encoded bytes.
     * For example, appid "abc" gives 1 + 1 + 3 = 5 bytes, and a 200-byte value needs a two-byte
     * length, giving 203. Field numbers 1 to 15 keep every tag within one byte.
     */
    @Override
    protected final int computeSerializedSize() {
        // Starting from the base total keeps this count in step with the super.writeTo call at the
        // end of writeTo.
        int size = super.computeSerializedSize();
        if (!appid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, appid);
        }
        if (!clientVer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, clientVer);
        }
        if (!imei.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, imei);
        }
        if (!imsi.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, imsi);
        }
        if (!uid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, uid);
        }
        if (!ap.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, ap);
        }
        if (!ua.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, ua);
        }
        if (!androidId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, androidId);
        }
        if (!cpu.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, cpu);
        }
        if (!mac.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, mac);
        }
        if (!cellId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, cellId);
        }
        if (!osid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, osid);
        }
        if (!df.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, df);
        }
        if (!density.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, density);
        }
        if (!userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, userId);
        }
        return size;
    }

    /**
     * Reads tags until the input ends. A tag is the field number times eight plus wire type 2 for
     * a length-delimited string, so field 1 arrives as 10 and field 15 as 122.
     */
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of the buffer, which the first case turns into a normal
            // return.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Any other tag is skipped and dropped, including a known field number sent
                    // with a different wire type, because nothing keeps unknown fields;
                    // parseUnknownField returns false on an end-group tag, which also ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A field that occurs twice keeps the later value, and fields missing from the
                    // input keep whatever they held before the merge.
                    appid = input.readString();
                    break;
                }
                case 18: {
                    clientVer = input.readString();
                    break;
                }
                case 26: {
                    imei = input.readString();
                    break;
                }
                case 34: {
                    imsi = input.readString();
                    break;
                }
                case 42: {
                    uid = input.readString();
                    break;
                }
                case 50: {
                    ap = input.readString();
                    break;
                }
                case 58: {
                    ua = input.readString();
                    break;
                }
                case 66: {
                    androidId = input.readString();
                    break;
                }
                case 74: {
                    cpu = input.readString();
                    break;
                }
                case 82: {
                    mac = input.readString();
                    break;
                }
                case 90: {
                    cellId = input.readString();
                    break;
                }
                case 98: {
                    osid = input.readString();
                    break;
                }
                case 106: {
                    df = input.readString();
                    break;
                }
                case 114: {
                    density = input.readString();
                    break;
                }
                case 122: {
                    userId = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Merges into a fresh instance, so absent fields read back as ""; truncated or malformed bytes
     * throw InvalidProtocolBufferNanoException instead of returning a partial message.
     */
    public static BaseRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BaseRequest(), data);
    }
}
