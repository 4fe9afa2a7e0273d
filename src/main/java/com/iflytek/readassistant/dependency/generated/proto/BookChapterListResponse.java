/*
 * Holds one nested message, a repeated list of BookChapter messages and a boolean, and converts
 * them to and from protocol buffer wire bytes. parseFrom wraps a byte array and drives mergeFrom,
 * which reads one tag at a time until the input ends. writeTo emits the set fields in ascending
 * field-number order. computeSerializedSize must count exactly what writeTo writes, because the
 * base class caches that count and uses it to size output. Reading merges into existing state: a
 * repeated field 1 merges into the same object, and list entries are appended rather than
 * replaced.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class BookChapterListResponse extends MessageNano {
    /**
     * Field 1. It is created lazily on first read; when it is null, writeTo omits it.
     */
    public BaseResponse base = null;
    /**
     * Field 2. It starts as an empty array, but null is also handled; both produce no output.
     */
    public BookChapter[] bookChapters = BookChapter.emptyArray();
    /**
     * Field 3. Only true is written, so false and absent read back the same.
     */
    public boolean flag = false;

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        // A tag is the field number times 8 plus the wire type, so 10, 18 and 24 are fields 1 and
        // 2 as length-delimited data and field 3 as a varint.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                // A tag of 0 means the input is exhausted.
                case 0:
                    return this;
                // A second occurrence of field 1 merges into the object already held instead of
                // replacing it.
                case 10:
                    if (this.base == null) {
                        this.base = new BaseResponse();
                    }
                    codedInputByteBufferNano.readMessage(this.base);
                    break;
                case 18:
                    // Counts the consecutive field-2 entries starting here without consuming them,
                    // so the array is grown once per run rather than once per entry.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    int length = this.bookChapters == null ? 0 : this.bookChapters.length;
                    // For example, 2 existing entries and a run of 3 give a 5-slot array: slots 0
                    // and 1 are copied, and slots 2 to 4 are read.
                    BookChapter[] bookChapterArr2 = new BookChapter[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.bookChapters, 0, bookChapterArr2, 0, length);
                    }
                    while (true) {
                        if (length < bookChapterArr2.length - 1) {
                            bookChapterArr2[length] = new BookChapter();
                            codedInputByteBufferNano.readMessage(bookChapterArr2[length]);
                            // Consumes the tag of the next entry in the run. The last entry skips
                            // this step so that the outer loop reads the following tag itself.
                            codedInputByteBufferNano.readTag();
                            length++;
                        } else {
                            bookChapterArr2[length] = new BookChapter();
                            codedInputByteBufferNano.readMessage(bookChapterArr2[length]);
                            this.bookChapters = bookChapterArr2;
                            break;
                        }
                    }
                    break;
                case 24:
                    // If the field repeats, the last value read wins.
                    this.flag = codedInputByteBufferNano.readBool();
                    break;
                default:
                    // Skips fields this class does not know. A false result stops parsing and
                    // returns what has been read so far.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public BookChapterListResponse() {
        // Marks the size as not yet computed, so the first size request runs
        // computeSerializedSize.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        if (this.base != null) {
            codedOutputByteBufferNano.writeMessage(1, this.base);
        }
        if (this.bookChapters != null && this.bookChapters.length > 0) {
            for (int i = 0; i < this.bookChapters.length; i++) {
                BookChapter bookChapter2 = this.bookChapters[i];
                // Null slots are skipped here and in computeSerializedSize alike, which keeps the
                // written bytes and the counted size equal.
                if (bookChapter2 != null) {
                    codedOutputByteBufferNano.writeMessage(2, bookChapter2);
                }
            }
        }
        if (this.flag) {
            codedOutputByteBufferNano.writeBool(3, this.flag);
        }
        // Appends whatever the base class contributes after the known fields.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected final int computeSerializedSize() {
        // Starts from the base class count, mirroring the last step of writeTo.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.base != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.bookChapters != null && this.bookChapters.length > 0) {
            for (int i = 0; i < this.bookChapters.length; i++) {
                BookChapter bookChapter2 = this.bookChapters[i];
                if (bookChapter2 != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, bookChapter2);
                }
            }
        }
        // Adds the boolean only when it is true, the same condition writeTo uses.
        return this.flag ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(3, this.flag) : computeSerializedSize;
    }

    /**
     * Parses a complete byte array into a fresh instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static BookChapterListResponse parseFrom(byte[] bArr) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BookChapterListResponse(), bArr);
    }
}
