/*
 * Holds article metadata as a protobuf nano message and converts it to and from the wire format.
 * mergeFrom reads tagged fields into the public fields, and writeTo emits every field that differs
 * from its default. computeSerializedSize must count exactly the same fields so the base class
 * sizes buffers correctly. The constructor sets all defaults and marks the cached size as not yet
 * computed, and parseFrom is the entry point for byte arrays.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ArticleMessage extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray, created once on first request.
     */
    private static volatile ArticleMessage[] cache;
    public int chapterCount;
    public String category;
    public String coverUrl;
    public String extraInfo;
    public String language;
    public String publisher;
    public String summary;
    public String[] tags;
    public String title;
    public String author;
    public int wordCount;

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Each tag packs field number and wire type as (field << 3) | type, so 10 is field 1
        // length-delimited and 72 is field 9 varint; tag 0 signals end of input.
        while (true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                case 10:
                    this.title = input.readString();
                    continue;
                case 18:
                    this.author = input.readString();
                    continue;
                case 26:
                    this.coverUrl = input.readString();
                    continue;
                case 34:
                    this.summary = input.readString();
                    continue;
                case 42:
                    this.publisher = input.readString();
                    continue;
                case 50:
                    this.language = input.readString();
                    continue;
                case 58:
                    this.category = input.readString();
                    continue;
                case 66:
                    // Repeated tags arrive as one element per tag 66. The helper counts how many
                    // consecutive 66 entries follow, and the new array appends them after any tags
                    // already held, e.g. 2 existing plus 3 incoming gives a length-5 array.
                    int i = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int length = this.tags == null ? 0 : this.tags.length;
                    String[] tagArray = new String[(i + length)];
                    if (length != 0) {
                        System.arraycopy(this.tags, 0, tagArray, 0, length);
                    }
                    // The first element's tag is already consumed, so each loop step reads a value
                    // and then the tag of the next element. The last value is read after the loop
                    // without a trailing readTag, leaving the stream at the next unrelated field.
                    while (((length))<tagArray.length-1) {
                        tagArray[(length)] = input.readString();
                        input.readTag();
                         ++length;
                    }
                    tagArray[(length)] = input.readString();
                    this.tags = tagArray;
                    continue;
                case 72:
                    this.wordCount = input.readInt32();
                    continue;
                case 80:
                    this.chapterCount = input.readInt32();
                    continue;
                case 90:
                    this.extraInfo = input.readString();
                    continue;
                // Unknown fields are skipped so extra fields from a sender stay readable; parsing
                // stops early when the helper returns false.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    public static ArticleMessage[] emptyArray() {
        if (ArticleMessage.cache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (ArticleMessage.cache == null) {
                    ArticleMessage.cache = new ArticleMessage[0];
                }
            }
        }
        return  cache;
    }


    public ArticleMessage() {
        super();
        this.title = "";
        this.author = "";
        this.coverUrl = "";
        this.summary = "";
        this.publisher = "";
        this.language = "";
        this.category = "";
        this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
        this.wordCount = 0;
        this.chapterCount = 0;
        this.extraInfo = "";
        // -1 means the serialized size has not been computed yet.
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields equal to their defaults (empty string, zero) are not written, so a message with
        // only a title set encodes as just field 1.
        if (!this.title.equals("")) {
            output.writeString(1, this.title);
        }

        if (!this.author.equals("")) {
            output.writeString(2, this.author);
        }

        if (!this.coverUrl.equals("")) {
            output.writeString(3, this.coverUrl);
        }

        if (!this.summary.equals("")) {
            output.writeString(4, this.summary);
        }

        if (!this.publisher.equals("")) {
            output.writeString(5, this.publisher);
        }

        if (!this.language.equals("")) {
            output.writeString(6, this.language);
        }

        if (!this.category.equals("")) {
            output.writeString(7, this.category);
        }

        if ((this.tags != null) && (this.tags.length > 0)) {
            int i = 0;

            while (i < this.tags.length) {
                String s = this.tags[i];
                // Null entries in tags are skipped, and computeSerializedSize skips them too, so
                // the counted size matches the bytes written.
                if (s != null) {
                    output.writeString(8, s);
                }

                ++i;
            }
        }

        if (this.wordCount != 0) {
            output.writeInt32(9, this.wordCount);
        }

        if (this.chapterCount != 0) {
            output.writeInt32(10, this.chapterCount);
        }

        if (!this.extraInfo.equals("")) {
            output.writeString(11, this.extraInfo);
        }

        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int i;
        int i1 = super.computeSerializedSize();
        if (!this.title.equals("")) {
            i1 += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }

        if (!this.author.equals("")) {
            i1 += CodedOutputByteBufferNano.computeStringSize(2, this.author);
        }

        if (!this.coverUrl.equals("")) {
            i1 += CodedOutputByteBufferNano.computeStringSize(3, this.coverUrl);
        }

        if (!this.summary.equals("")) {
            i1 += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
        }

        if (!this.publisher.equals("")) {
            i1 += CodedOutputByteBufferNano.computeStringSize(5, this.publisher);
        }

        if (!this.language.equals("")) {
            i1 += CodedOutputByteBufferNano.computeStringSize(6, this.language);
        }

        if (!this.category.equals("")) {
            i1 += CodedOutputByteBufferNano.computeStringSize(7, this.category);
        }

        if ((this.tags != null) && (this.tags.length > 0)) {
            i = 0;
            int i2 = 0;
            int i3 = 0;
            while (i2 < this.tags.length) {
                String s = this.tags[i2];
                if (s != null) {
                    ++i;
                    i3 += CodedOutputByteBufferNano.computeStringSizeNoTag(s);
                }
                ++i2;
            }
            // Each non-null tag costs its length-prefixed string bytes plus one tag byte, since
            // tag 66 fits in a single varint byte; three 4-character ASCII tags add 3*(1+4) + 3 =
            // 18 bytes.
            i1 += i3 + i * 1;
        }

        if (this.wordCount != 0) {
            i1 += CodedOutputByteBufferNano.computeInt32Size(9, this.wordCount);
        }

        if (this.chapterCount != 0) {
            i1 += CodedOutputByteBufferNano.computeInt32Size(10, this.chapterCount);
        }

        if (!this.extraInfo.equals("")) {
            i1 += CodedOutputByteBufferNano.computeStringSize(11, this.extraInfo);
        }

        return i1;
    }

    /**
     * Parses a complete byte array into a fresh instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ArticleMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ArticleMessage(), data);
    }
}
