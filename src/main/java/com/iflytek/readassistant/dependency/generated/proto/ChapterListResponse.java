/*
 * Holds one nested message and a repeated list of ChapterItem messages, and converts them to and
 * from protocol buffer wire bytes. parseFrom wraps a byte array and calls mergeFrom, which reads
 * tags until none remain. Parsing merges: field 1 merges into an existing object, and list entries
 * are appended. writeTo emits field 1, then each non-null list entry as field 2.
 * computeSerializedSize counts the same bytes, because the base class caches that size to allocate
 * output.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ChapterListResponse extends MessageNano {
    /**
     * Field 1. It is null until read or assigned; when it is null, it is not written.
     */
    public BaseResponse base = null;
    /**
     * Field 2. It begins empty; null or empty produces no output.
     */
    public ChapterItem[] chapterItems = ChapterItem.emptyArray();

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            // Tags 10 and 18 are fields 1 and 2, each encoded as field number times 8 plus wire
            // type 2 for length-delimited data.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    // Later occurrences of field 1 merge into the same object.
                    if (this.base == null) {
                        this.base = new BaseResponse();
                    }
                    codedInputByteBufferNano.readMessage(this.base);
                    break;
                case 18:
                    // Looks ahead to count the run of field-2 tags without consuming them, so the
                    // array grows once per run.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    int length = this.chapterItems == null ? 0 : this.chapterItems.length;
                    // For example, 3 existing items and a run of 2 give 5 slots: 0 to 2 are
                    // copied, and 3 and 4 are parsed.
                    ChapterItem[] chapterItemArr2 = new ChapterItem[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.chapterItems, 0, chapterItemArr2, 0, length);
                    }
                    while (true) {
                        if (length < chapterItemArr2.length - 1) {
                            chapterItemArr2[length] = new ChapterItem();
                            codedInputByteBufferNano.readMessage(chapterItemArr2[length]);
                            // Reads past the next entry's tag. The final entry omits this, so the
                            // outer loop sees the following tag.
                            codedInputByteBufferNano.readTag();
                            length++;
                        } else {
                            chapterItemArr2[length] = new ChapterItem();
                            codedInputByteBufferNano.readMessage(chapterItemArr2[length]);
                            this.chapterItems = chapterItemArr2;
                            break;
                        }
                    }
                    break;
                default:
                    // Fields outside 1 and 2 are skipped. A false result ends parsing with what
                    // has been read.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public ChapterListResponse() {
        // Marks the size as not yet computed for the base class cache.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        if (this.base != null) {
            codedOutputByteBufferNano.writeMessage(1, this.base);
        }
        if (this.chapterItems != null && this.chapterItems.length > 0) {
            for (int i = 0; i < this.chapterItems.length; i++) {
                ChapterItem chapterItem2 = this.chapterItems[i];
                // Skipping null slots here and in computeSerializedSize keeps the size equal to
                // the bytes written.
                if (chapterItem2 != null) {
                    codedOutputByteBufferNano.writeMessage(2, chapterItem2);
                }
            }
        }
        // Lets the base class append its contribution last.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected final int computeSerializedSize() {
        // Begins with the base class count, matching writeTo.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.base != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.chapterItems != null && this.chapterItems.length > 0) {
            for (int i = 0; i < this.chapterItems.length; i++) {
                ChapterItem chapterItem2 = this.chapterItems[i];
                if (chapterItem2 != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, chapterItem2);
                }
            }
        }
        return computeSerializedSize;
    }

    public static ChapterListResponse parseFrom(byte[] bArr) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        // Parses a full byte array into a new instance; malformed input raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ChapterListResponse(), bArr);
    }
}
