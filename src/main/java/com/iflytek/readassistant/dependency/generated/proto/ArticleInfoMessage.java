/*
 * Converts an article record between public Java fields and the protobuf wire format through the
 * nano runtime. To write, the runtime calls computeSerializedSize to learn the byte count and then
 * writeTo to emit each field that differs from its default. parseFrom and mergeFrom do the
 * reverse, reading tag after tag until the input ends. writeTo and computeSerializedSize must test
 * and encode exactly the same fields, because the size they agree on also becomes the length
 * prefix when this message is nested as field 7 of ArticleRequest.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * An article sent to the server: ids, title, content, source and the reading settings it was shared with.
 */
public final class ArticleInfoMessage extends MessageNano {

    // optional string articleId = 1;
    public String articleId;

    // optional string title = 2;
    public String title;

    // optional string content = 3;
    public String content;

    // optional string sourceUrl = 4;
    public String sourceUrl;

    // optional string contentUrl = 5;
    public String contentUrl;

    // optional string subName = 6;
    public String subName;

    // repeated string converImgs = 7;
    public String[] converImgs;

    // optional string speakerId = 8;
    public String speakerId;

    // optional string bgMusicId = 9;
    public String bgMusicId;

    // optional int32 rate = 10;
    public int rate;

    // optional bool rateGain = 11;
    public boolean rateGain;

    /**
     * Strings start as "" and the array as the shared empty array, never null. Both writeTo and
     * computeSerializedSize call equals on every string field, so callers must keep string fields
     * non-null before the message is written.
     */
    public ArticleInfoMessage() {
        articleId = "";
        title = "";
        content = "";
        sourceUrl = "";
        contentUrl = "";
        subName = "";
        converImgs = WireFormatNano.EMPTY_STRING_ARRAY;
        speakerId = "";
        bgMusicId = "";
        rate = 0;
        rateGain = false;
        // A cachedSize of -1 marks the serialized size as not computed yet, so the runtime
        // computes it the first time the size is asked for.
        cachedSize = -1;
    }

    /**
     * Fields are emitted in ascending field-number order, each as a tag followed by its value, and
     * any field still at its default is skipped, so a freshly built message writes zero bytes.
     * Example: with only title "Hi" set, the output is tag 18 (field 2, length-delimited), the
     * length 2, then the two characters, 4 bytes in all.
     */
    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!articleId.equals("")) {
            output.writeString(1, articleId);
        }
        if (!title.equals("")) {
            output.writeString(2, title);
        }
        if (!content.equals("")) {
            output.writeString(3, content);
        }
        if (!sourceUrl.equals("")) {
            output.writeString(4, sourceUrl);
        }
        if (!contentUrl.equals("")) {
            output.writeString(5, contentUrl);
        }
        if (!subName.equals("")) {
            output.writeString(6, subName);
        }
        // Each non-null cover entry becomes its own field-7 record that repeats the tag. Null
        // entries are dropped rather than written as empty strings, so a reader can get fewer
        // entries than the array holds.
        if (converImgs != null && converImgs.length > 0) {
            for (int i = 0; i < converImgs.length; i++) {
                String element = converImgs[i];
                if (element != null) {
                    output.writeString(7, element);
                }
            }
        }
        if (!speakerId.equals("")) {
            output.writeString(8, speakerId);
        }
        if (!bgMusicId.equals("")) {
            output.writeString(9, bgMusicId);
        }
        // A rate of 0 is not written, so it reads back the same as an unset rate. Under standard
        // int32 encoding, a negative rate costs a ten-byte varint.
        if (rate != 0) {
            output.writeInt32(10, rate);
        }
        if (rateGain) {
            output.writeBool(11, rateGain);
        }
        super.writeTo(output);
    }

    /**
     * Adds up, field by field and with the same default checks, exactly what writeTo writes.
     * Example: title "Hi" alone gives 1 tag byte, 1 length byte and 2 data bytes, so 4.
     */
    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!articleId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, articleId);
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, title);
        }
        if (!content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, content);
        }
        if (!sourceUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, sourceUrl);
        }
        if (!contentUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, contentUrl);
        }
        if (!subName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, subName);
        }
        if (converImgs != null && converImgs.length > 0) {
            for (int i = 0; i < converImgs.length; i++) {
                String element = converImgs[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(7, element);
                }
            }
        }
        if (!speakerId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, speakerId);
        }
        if (!bgMusicId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, bgMusicId);
        }
        if (rate != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, rate);
        }
        if (rateGain) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, rateGain);
        }
        return size;
    }

    /**
     * Reads tags until tag 0, which marks the end of input. Each tag is the field number shifted
     * left three bits plus the wire type, so 10 is field 1 as a length-delimited string and 80 is
     * field 10 as a varint. Single fields take the last value seen, while converImgs appends to
     * whatever it already holds.
     */
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Unknown fields are skipped and not kept. parseUnknownField returns false on an
                // end-group tag, which ends this message.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    articleId = input.readString();
                    break;
                }
                case 18: {
                    title = input.readString();
                    break;
                }
                case 26: {
                    content = input.readString();
                    break;
                }
                case 34: {
                    sourceUrl = input.readString();
                    break;
                }
                case 42: {
                    contentUrl = input.readString();
                    break;
                }
                case 50: {
                    subName = input.readString();
                    break;
                }
                // getRepeatedFieldArrayLength counts the field-7 records that follow back to back
                // and leaves the input at the first one, so the array grows only once. Example:
                // with 2 existing covers and 3 new records, the new array has length 5. Indices 2
                // and 3 each read a string and then consume the next tag. Index 4 reads without
                // consuming, because the outer readTag takes the tag after the run.
                case 58: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    int i = converImgs == null ? 0 : converImgs.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(converImgs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    converImgs = newArray;
                    break;
                }
                case 66: {
                    speakerId = input.readString();
                    break;
                }
                case 74: {
                    bgMusicId = input.readString();
                    break;
                }
                case 80: {
                    rate = input.readInt32();
                    break;
                }
                case 88: {
                    rateGain = input.readBool();
                    break;
                }
            }
        }
    }

    /**
     * Fills a fresh message from the whole byte array. Malformed or truncated input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ArticleInfoMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ArticleInfoMessage(), data);
    }
}
