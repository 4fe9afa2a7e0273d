/*
 * Holds one shared article as a protobuf nano message of seven strings, an int32 and an int64.
 * writeTo and computeSerializedSize skip empty strings and zero numbers in matching order, so the
 * two stay consistent. mergeFrom overwrites each field with the last value read for its tag.
 * emptyArray supplies the zero-length array that container messages such as SectionResponse and
 * ShareStatusResponse use as their default list.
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
 * One shared article with its share state. The fields are named as those of
 * route.common.entities.ArticleInfo (time in milliseconds; shareStatus 0 under review, 1 passed,
 * 2 rejected); JsonUtils.toArticleInfo fills an ArticleInfo from them.
 */
public final class ShareItem extends MessageNano {

    /**
     * Volatile so the double-checked initialization in emptyArray publishes the array to other
     * threads.
     */
    private static volatile ShareItem[] _emptyArray;

    /**
     * Creates the array once, under the library's shared lock, and hands out the same instance
     * afterwards. A zero-length array has no slots to change, so one instance can serve every
     * caller.
     */
    public static ShareItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ShareItem[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string articleId = 1;
    public String articleId;

    // optional string title = 2;
    public String title;

    // optional string content = 3;
    public String content;

    // optional string url = 4;
    public String url;

    // optional string contentUrl = 5;
    public String contentUrl;

    // optional int32 shareStatus = 6;
    public int shareStatus;

    // optional int64 time = 7;
    public long time;

    // optional string extraInfo = 8;
    public String extraInfo;

    /**
     * All strings start as "" rather than null. They must stay non-null, because writeTo and
     * computeSerializedSize call equals on each of them.
     */
    public ShareItem() {
        articleId = "";
        title = "";
        content = "";
        url = "";
        contentUrl = "";
        shareStatus = 0;
        time = 0L;
        extraInfo = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty string is not written, so "" and an absent field read back the same.
        if (!articleId.equals("")) {
            output.writeString(1, articleId);
        }
        if (!title.equals("")) {
            output.writeString(2, title);
        }
        if (!content.equals("")) {
            output.writeString(3, content);
        }
        if (!url.equals("")) {
            output.writeString(4, url);
        }
        if (!contentUrl.equals("")) {
            output.writeString(5, contentUrl);
        }
        // A shareStatus of 0 is never put on the wire. A reader therefore gets 0 both for that
        // status and when the field is missing.
        if (shareStatus != 0) {
            output.writeInt32(6, shareStatus);
        }
        // A time of 0 is omitted in the same way and reads back as 0.
        if (time != 0L) {
            output.writeInt64(7, time);
        }
        if (!extraInfo.equals("")) {
            output.writeString(8, extraInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Each string adds its tag byte, its length varint and its UTF-8 bytes. For example, title
        // "abc" adds 1+1+3=5 bytes.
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
        if (!url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, url);
        }
        if (!contentUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, contentUrl);
        }
        if (shareStatus != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, shareStatus);
        }
        if (time != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, time);
        }
        if (!extraInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, extraInfo);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags are the field number shifted left by 3, combined with the wire type. For
            // example, 48 is field 6 with varint type 0, and 66 is field 8 with length-delimited
            // type 2.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped. A false result, at an end-group tag, ends the
                    // parse early.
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
                    url = input.readString();
                    break;
                }
                case 42: {
                    contentUrl = input.readString();
                    break;
                }
                case 48: {
                    shareStatus = input.readInt32();
                    break;
                }
                case 56: {
                    time = input.readInt64();
                    break;
                }
                case 66: {
                    extraInfo = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Fills a new instance from data. Bad bytes throw InvalidProtocolBufferNanoException.
     */
    public static ShareItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ShareItem(), data);
    }
}
