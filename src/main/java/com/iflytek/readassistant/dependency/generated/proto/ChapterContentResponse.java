/*
 * Holds two nested messages, a repeated list of ContentItem messages and a boolean, and encodes
 * them to and decodes them from protocol buffer wire bytes. parseFrom feeds a byte array to
 * mergeFrom, which loops over tags until the input ends. Single messages merge into any object
 * already present, and list entries are appended after existing ones. writeTo emits fields 1 to 4
 * in order, skipping absent ones. computeSerializedSize must skip the same values, because the
 * base class relies on that cached count when sizing output.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ChapterContentResponse extends MessageNano {
    /**
     * Field 1. It is created on first read; while it is null, it is omitted from output.
     */
    public BaseResponse base = null;
    /**
     * Field 2. A single nested message, unlike the list in field 3, so later occurrences merge
     * into it.
     */
    public ChapterContent chapterContent = null;
    /**
     * Field 3. It starts empty; null and empty both write nothing.
     */
    public ContentItem[] contentItems = ContentItem.emptyArray();
    /**
     * Field 4. Only true is emitted, so false survives a round trip only as the default.
     */
    public boolean flag = false;

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            // Tags here are field number times 8 plus wire type: 10, 18 and 26 are fields 1 to 3
            // as length-delimited data, and 32 is field 4 as a varint.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                // A zero tag signals the end of input.
                case 0:
                    return this;
                case 10:
                    if (this.base == null) {
                        this.base = new BaseResponse();
                    }
                    codedInputByteBufferNano.readMessage(this.base);
                    break;
                case 18:
                    // The instance is reused across occurrences, so repeated field-2 data merges
                    // instead of overwriting.
                    if (this.chapterContent == null) {
                        this.chapterContent = new ChapterContent();
                    }
                    codedInputByteBufferNano.readMessage(this.chapterContent);
                    break;
                case 26:
                    // Counts the consecutive field-3 tags ahead without consuming them, so one
                    // allocation covers the whole run.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                    int length = this.contentItems == null ? 0 : this.contentItems.length;
                    // For example, 1 existing item plus a run of 2 gives 3 slots: slot 0 is
                    // copied, and slots 1 and 2 are read.
                    ContentItem[] contentItemArr2 = new ContentItem[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.contentItems, 0, contentItemArr2, 0, length);
                    }
                    while (true) {
                        if (length < contentItemArr2.length - 1) {
                            contentItemArr2[length] = new ContentItem();
                            codedInputByteBufferNano.readMessage(contentItemArr2[length]);
                            // Consumes the tag before the next item in the run. The last item
                            // leaves the following tag for the outer loop.
                            codedInputByteBufferNano.readTag();
                            length = length + 1;
                        } else {
                            contentItemArr2[length] = new ContentItem();
                            codedInputByteBufferNano.readMessage(contentItemArr2[length]);
                            this.contentItems = contentItemArr2;
                            break;
                        }
                    }
                    break;
                case 32:
                    // If field 4 appears more than once, the last value wins.
                    this.flag = codedInputByteBufferNano.readBool();
                    break;
                default:
                    // Skips unrecognized fields. A false return stops parsing and hands back the
                    // message as read so far.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public ChapterContentResponse() {
        // Starts with the size marked as not computed, so the first size request triggers
        // computeSerializedSize.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        if (this.base != null) {
            codedOutputByteBufferNano.writeMessage(1, this.base);
        }
        if (this.chapterContent != null) {
            codedOutputByteBufferNano.writeMessage(2, this.chapterContent);
        }
        if (this.contentItems != null && this.contentItems.length > 0) {
            for (int i = 0; i < this.contentItems.length; i++) {
                ContentItem contentItem2 = this.contentItems[i];
                // Null entries are skipped, in step with computeSerializedSize.
                if (contentItem2 != null) {
                    codedOutputByteBufferNano.writeMessage(3, contentItem2);
                }
            }
        }
        if (this.flag) {
            codedOutputByteBufferNano.writeBool(4, this.flag);
        }
        // Adds the base class's part after the declared fields.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected final int computeSerializedSize() {
        // Seeds the total with the base class count to mirror writeTo's last step.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.base != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.chapterContent != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, this.chapterContent);
        }
        if (this.contentItems != null && this.contentItems.length > 0) {
            for (int i = 0; i < this.contentItems.length; i++) {
                ContentItem contentItem2 = this.contentItems[i];
                if (contentItem2 != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, contentItem2);
                }
            }
        }
        // Counts field 4 only when it is true, as writeTo does.
        return this.flag ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(4, this.flag) : computeSerializedSize;
    }

    /**
     * Decodes a whole byte array into a fresh instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ChapterContentResponse parseFrom(byte[] bArr) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChapterContentResponse(), bArr);
    }
}
