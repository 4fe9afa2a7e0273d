/*
 * Holds the result of resolving a link, a base response plus four strings, and moves it to and
 * from the protobuf wire format. writeTo and computeSerializedSize walk the fields in number order
 * and share one rule, leaving out a null base and empty strings, so the size matches the bytes.
 * mergeFrom overwrites the strings and merges a repeated base into the existing object. Nothing
 * here checks that resolveType agrees with which of articleJson and scriptJson is filled; that is
 * left to callers.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;

import java.io.IOException;

/**
 * Response of the link resolving (4002, 4004). resolveType "0": the server resolved the page and
 * articleJson is the article (keys = the fields of ArticleInfo); "1": the client resolves it with
 * the script in scriptJson. extra is JSON text.
 */
public final class ArticleResolveResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // optional string resolveType = 2;
    public String resolveType;

    // optional string articleJson = 3;
    public String articleJson;

    // optional string scriptJson = 4;
    public String scriptJson;

    // optional string extra = 5;
    public String extra;

    public ArticleResolveResponse() {
        base = null;
        // The strings start empty, never null, and must stay non-null, because writeTo and
        // computeSerializedSize call equals on them.
        resolveType = "";
        articleJson = "";
        scriptJson = "";
        extra = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // An empty resolveType is not written, so a reader cannot tell an unset value from an
        // explicitly empty one.
        if (!resolveType.equals("")) {
            output.writeString(2, resolveType);
        }
        if (!articleJson.equals("")) {
            output.writeString(3, articleJson);
        }
        if (!scriptJson.equals("")) {
            output.writeString(4, scriptJson);
        }
        if (!extra.equals("")) {
            output.writeString(5, extra);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Starts from MessageNano's base size; each present field then adds its tag, its length
        // prefix and its UTF-8 bytes.
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (!resolveType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, resolveType);
        }
        if (!articleJson.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, articleJson);
        }
        if (!scriptJson.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, scriptJson);
        }
        if (!extra.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, extra);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10, 18, 26, 34 and 42 are fields 1 to 5, each with wire type 2 (field * 8 + 2).
            // Tag 0 means the end of input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped, so bytes that carry extra fields still parse. A
                    // false result means an end-group tag, which stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Reused if already present, so a second base entry merges into the first.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Stored as read; a later entry for the same field replaces an earlier one.
                    resolveType = input.readString();
                    break;
                }
                case 26: {
                    articleJson = input.readString();
                    break;
                }
                case 34: {
                    scriptJson = input.readString();
                    break;
                }
                case 42: {
                    extra = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * A fresh instance, so fields absent from data keep their empty defaults.
     */
    public static ArticleResolveResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ArticleResolveResponse(), data);
    }
}
