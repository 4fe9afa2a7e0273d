/*
 * Holds the reply to an article upload: an optional BaseResponse, the article id and the share URL
 * as strings. It is written to and read from the protocol buffer wire format. writeTo and
 * computeSerializedSize follow the same rules about which fields to include, and mergeFrom fills
 * the fields tag by tag until the input ends.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Answer to an article share upload: the article id the server gave and the share link.
 */
public final class UploadArticleResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // optional string articleId = 2;
    public String articleId;

    // optional string shareUrl = 3;
    public String shareUrl;

    /**
     * Strings start empty, not null, because the write path calls equals on them; base stays null
     * until a field-1 entry is read or set.
     */
    public UploadArticleResponse() {
        base = null;
        articleId = "";
        shareUrl = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // Empty strings are left off the wire, so a reader cannot tell an empty articleId or
        // shareUrl from one that was never sent.
        if (!articleId.equals("")) {
            output.writeString(2, articleId);
        }
        if (!shareUrl.equals("")) {
            output.writeString(3, shareUrl);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (!articleId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, articleId);
        }
        if (!shareUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, shareUrl);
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
                    // Fields with unknown tags are skipped rather than rejected; a false result
                    // ends the merge with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Field 1 as a length-delimited message (tag 10); reusing an existing base merges
                // repeated occurrences into one object.
                case 10: {
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    articleId = input.readString();
                    break;
                }
                // Tag 26 is field 3, length-delimited (3 << 3 | 2); as with articleId, a later
                // value overwrites an earlier one.
                case 26: {
                    shareUrl = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Builds a new instance and merges the whole array into it; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static UploadArticleResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UploadArticleResponse(), data);
    }
}
