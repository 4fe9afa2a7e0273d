/*
 * Holds one nested message, a repeated list of ContentItem messages and a boolean, and serializes
 * them in protocol buffer wire format. parseFrom hands a byte array to mergeFrom, which reads tags
 * until the input is exhausted. Parsing merges into existing state rather than resetting it.
 * writeTo emits fields 1 to 3 in order, skipping absent values. computeSerializedSize skips
 * exactly the same values, because the base class relies on its cached result when sizing output.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ContentListResponse extends MessageNano {
    /**
     * Field 1. It is created lazily during parsing; when it is null, it is omitted.
     */
    public BaseResponse base = null;
    /**
     * Field 2. It starts empty; both null and empty write nothing.
     */
    public ContentItem[] contentItems = ContentItem.emptyArray();
    /**
     * Field 3. Only true is written, so false equals absence on the wire.
     */
    public boolean flag = false;

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            // 10 and 18 are fields 1 and 2 as length-delimited data, and 24 is field 3 as a
            // varint, following field number times 8 plus wire type.
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    // An existing object is reused so repeated field-1 data merges into it.
                    if (this.base == null) {
                        this.base = new BaseResponse();
                    }
                    codedInputByteBufferNano.readMessage(this.base);
                    break;
                case 18:
                    // Counts the upcoming run of field-2 tags without consuming input, so one
                    // allocation serves the run.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    int length = this.contentItems == null ? 0 : this.contentItems.length;
                    // For example, 0 existing items and a run of 1 give a single slot, read
                    // directly by the final branch.
                    ContentItem[] contentItemArr2 = new ContentItem[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.contentItems, 0, contentItemArr2, 0, length);
                    }
                    while (true) {
                        if (length < contentItemArr2.length - 1) {
                            contentItemArr2[length] = new ContentItem();
                            codedInputByteBufferNano.readMessage(contentItemArr2[length]);
                            // Steps over the tag that precedes the next item. The final item skips
                            // this so the outer loop reads the next tag.
                            codedInputByteBufferNano.readTag();
                            length++;
                        } else {
                            contentItemArr2[length] = new ContentItem();
                            codedInputByteBufferNano.readMessage(contentItemArr2[length]);
                            this.contentItems = contentItemArr2;
                            break;
                        }
                    }
                    break;
                case 24:
                    // The last occurrence decides the value.
                    this.flag = codedInputByteBufferNano.readBool();
                    break;
                default:
                    // Unknown fields are skipped. A false return ends parsing early with the data
                    // read so far.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public ContentListResponse() {
        // Leaves the size marked as not computed until the first request.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        if (this.base != null) {
            codedOutputByteBufferNano.writeMessage(1, this.base);
        }
        if (this.contentItems != null && this.contentItems.length > 0) {
            for (int i = 0; i < this.contentItems.length; i++) {
                ContentItem contentItem2 = this.contentItems[i];
                // Null items are skipped both here and when computing the size.
                if (contentItem2 != null) {
                    codedOutputByteBufferNano.writeMessage(2, contentItem2);
                }
            }
        }
        if (this.flag) {
            codedOutputByteBufferNano.writeBool(3, this.flag);
        }
        // The base class writes its part after the declared fields.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected final int computeSerializedSize() {
        // Starts from the base class count to mirror writeTo.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.base != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.contentItems != null && this.contentItems.length > 0) {
            for (int i = 0; i < this.contentItems.length; i++) {
                ContentItem contentItem2 = this.contentItems[i];
                if (contentItem2 != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, contentItem2);
                }
            }
        }
        // Adds field 3 only when it is true, as writeTo does.
        return this.flag ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(3, this.flag) : computeSerializedSize;
    }

    /**
     * Parses a whole byte array into a new instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ContentListResponse parseFrom(byte[] bArr) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ContentListResponse(), bArr);
    }
}
