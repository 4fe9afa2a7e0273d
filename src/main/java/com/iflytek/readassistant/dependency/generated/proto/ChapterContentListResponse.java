/*
 * Holds one nested message, a repeated list of ChapterContent messages and a boolean, and maps
 * them to and from protocol buffer wire bytes. Bytes enter through parseFrom, which calls
 * mergeFrom to read tags until the input is exhausted. writeTo emits present fields by ascending
 * number. computeSerializedSize must predict writeTo's output exactly, since the base class caches
 * that size for buffer allocation. Parsing into an existing instance merges: field 1 merges into
 * the object already held, and list entries are appended after those already present.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ChapterContentListResponse extends MessageNano {
    /**
     * Field 1. It stays null unless read or assigned; when it is null, nothing is written for it.
     */
    public BaseResponse base = null;
    /**
     * Field 2. An empty array and null both result in no output.
     */
    public ChapterContent[] chapterContents = ChapterContent.emptyArray();
    /**
     * Field 3. Because only true is written, a false value is indistinguishable from absence after
     * a round trip.
     */
    public boolean flag = false;

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            // Tags 10, 18 and 24 encode fields 1, 2 and 3 as field number times 8 plus wire type:
            // 2 for the nested messages and 0 for the varint boolean.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                // Repeated occurrences merge into one object rather than creating a new one each
                // time.
                case 10:
                    if (this.base == null) {
                        this.base = new BaseResponse();
                    }
                    codedInputByteBufferNano.readMessage(this.base);
                    break;
                case 18:
                    // Peeks ahead to count the run of consecutive field-2 tags, so the array is
                    // enlarged once for the whole run.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    int length = this.chapterContents == null ? 0 : this.chapterContents.length;
                    // For example, no prior entries and a run of 4 give a 4-slot array, filled at
                    // indexes 0 to 3.
                    ChapterContent[] chapterContentArr2 = new ChapterContent[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.chapterContents, 0, chapterContentArr2, 0, length);
                    }
                    while (true) {
                        if (length < chapterContentArr2.length - 1) {
                            chapterContentArr2[length] = new ChapterContent();
                            codedInputByteBufferNano.readMessage(chapterContentArr2[length]);
                            // Advances past the next entry's tag. The final entry does not do
                            // this, leaving the next tag for the outer loop.
                            codedInputByteBufferNano.readTag();
                            length++;
                        } else {
                            chapterContentArr2[length] = new ChapterContent();
                            codedInputByteBufferNano.readMessage(chapterContentArr2[length]);
                            this.chapterContents = chapterContentArr2;
                            break;
                        }
                    }
                    break;
                case 24:
                    this.flag = codedInputByteBufferNano.readBool();
                    break;
                default:
                    // Unknown fields are skipped. If the skip returns false, the message read so
                    // far is returned.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public ChapterContentListResponse() {
        // Marks the cached size as unknown until computeSerializedSize runs.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        if (this.base != null) {
            codedOutputByteBufferNano.writeMessage(1, this.base);
        }
        if (this.chapterContents != null && this.chapterContents.length > 0) {
            for (int i = 0; i < this.chapterContents.length; i++) {
                ChapterContent chapterContent2 = this.chapterContents[i];
                // Null array slots are left out, as in computeSerializedSize, so the size stays
                // consistent with the bytes.
                if (chapterContent2 != null) {
                    codedOutputByteBufferNano.writeMessage(2, chapterContent2);
                }
            }
        }
        if (this.flag) {
            codedOutputByteBufferNano.writeBool(3, this.flag);
        }
        // Lets the base class write its part after the declared fields.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected final int computeSerializedSize() {
        // Begins with the base class contribution, matching writeTo's final call.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.base != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.chapterContents != null && this.chapterContents.length > 0) {
            for (int i = 0; i < this.chapterContents.length; i++) {
                ChapterContent chapterContent2 = this.chapterContents[i];
                if (chapterContent2 != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, chapterContent2);
                }
            }
        }
        // Counts the boolean only when it is true, consistent with writeTo.
        return this.flag ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(3, this.flag) : computeSerializedSize;
    }

    /**
     * Builds a new instance from a full byte array; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ChapterContentListResponse parseFrom(byte[] bArr) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChapterContentListResponse(), bArr);
    }
}
