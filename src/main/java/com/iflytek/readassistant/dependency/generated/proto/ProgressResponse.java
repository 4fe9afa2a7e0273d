/*
 * Holds one nested message and two separate repeated lists of ProgressDetail messages, kept under
 * fields 2 and 3, and converts them to and from protocol buffer wire bytes. parseFrom wraps a byte
 * array and calls mergeFrom, which reads tags until the input ends. Entries for field 2 go only
 * into progressDetails, and entries for field 3 go only into progressDetails2, even though both
 * lists hold the same type. writeTo emits field 1, then the first list, then the second, skipping
 * null entries. computeSerializedSize counts the same bytes in the same order, because the base
 * class caches it for sizing output.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ProgressResponse extends MessageNano {
    /**
     * Field 1. It is null until parsed or assigned; when it is null, it is not written.
     */
    public BaseResponse base = null;
    /**
     * Field 2. The first list; an empty or null array writes nothing.
     */
    public ProgressDetail[] progressDetails = ProgressDetail.emptyArray();
    /**
     * Field 3. The second list of the same type. Swapping the two lists would change which field
     * number each entry is written under.
     */
    public ProgressDetail[] progressDetails2 = ProgressDetail.emptyArray();

    @Override // com.google.protobuf.nano.MessageNano
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        // Buffer for the field-3 list, declared outside the loop but only used within case 26.
        ProgressDetail[] progressDetailArr;
        while (true) {
            // 10, 18 and 26 are fields 1, 2 and 3, each length-delimited, as field number times 8
            // plus wire type 2.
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
                    // Counts the consecutive field-2 tags ahead without consuming them, so the
                    // first list grows once per run.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    int length = this.progressDetails == null ? 0 : this.progressDetails.length;
                    // For example, 2 existing entries and a run of 2 give 4 slots: 0 and 1 are
                    // copied, and 2 and 3 are parsed.
                    ProgressDetail[] progressDetailArr2 = new ProgressDetail[(repeatedFieldArrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.progressDetails, 0, progressDetailArr2, 0, length);
                    }
                    while (true) {
                        if (length < progressDetailArr2.length - 1) {
                            progressDetailArr2[length] = new ProgressDetail();
                            codedInputByteBufferNano.readMessage(progressDetailArr2[length]);
                            // Consumes the next entry's tag. The last entry leaves it for the
                            // outer loop.
                            codedInputByteBufferNano.readTag();
                            length++;
                        } else {
                            progressDetailArr2[length] = new ProgressDetail();
                            codedInputByteBufferNano.readMessage(progressDetailArr2[length]);
                            this.progressDetails = progressDetailArr2;
                            break;
                        }
                    }
                    break;
                case 26:
                    // The same run-counting step, applied to field 3 and the second list.
                    int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                    int length2 = this.progressDetails2 == null ? 0 : this.progressDetails2.length;
                    // For example, no existing entries and a run of 3 give 3 slots, all read from
                    // input.
                    progressDetailArr = new ProgressDetail[(repeatedFieldArrayLength2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.progressDetails2, 0, progressDetailArr, 0, length2);
                    }
                    while (true) {
                        if (length2 < progressDetailArr.length - 1) {
                            progressDetailArr[length2] = new ProgressDetail();
                            codedInputByteBufferNano.readMessage(progressDetailArr[length2]);
                            // Skips the following field-3 tag so the next loop pass reads its
                            // message body directly.
                            codedInputByteBufferNano.readTag();
                            length2++;
                        } else {
                            progressDetailArr[length2] = new ProgressDetail();
                            codedInputByteBufferNano.readMessage(progressDetailArr[length2]);
                            this.progressDetails2 = progressDetailArr;
                            break;
                        }
                    }
                    break;
                default:
                    // Fields other than 1 to 3 are skipped. A false result returns the message as
                    // parsed so far.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    public ProgressResponse() {
        // Marks the cached size as not yet computed.
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws java.io.IOException {
        if (this.base != null) {
            codedOutputByteBufferNano.writeMessage(1, this.base);
        }
        if (this.progressDetails != null && this.progressDetails.length > 0) {
            for (int i = 0; i < this.progressDetails.length; i++) {
                ProgressDetail progressDetail2 = this.progressDetails[i];
                if (progressDetail2 != null) {
                    // Null slots are skipped here and in computeSerializedSize, keeping the size
                    // and the output in step.
                    codedOutputByteBufferNano.writeMessage(2, progressDetail2);
                }
            }
        }
        if (this.progressDetails2 != null && this.progressDetails2.length > 0) {
            for (int i2 = 0; i2 < this.progressDetails2.length; i2++) {
                ProgressDetail progressDetail3 = this.progressDetails2[i2];
                if (progressDetail3 != null) {
                    // Second-list entries go out under field 3 after every field-2 entry, so the
                    // two lists never interleave on the wire.
                    codedOutputByteBufferNano.writeMessage(3, progressDetail3);
                }
            }
        }
        // Base class output follows the declared fields.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override // com.google.protobuf.nano.MessageNano
    protected final int computeSerializedSize() {
        // Starts from the base class count, as writeTo ends with the base class.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.base != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
        }
        if (this.progressDetails != null && this.progressDetails.length > 0) {
            for (int i = 0; i < this.progressDetails.length; i++) {
                ProgressDetail progressDetail2 = this.progressDetails[i];
                if (progressDetail2 != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, progressDetail2);
                }
            }
        }
        // Returns early when the second list is null or empty, since nothing more would be added.
        if (this.progressDetails2 == null || this.progressDetails2.length <= 0) {
            return computeSerializedSize;
        }
        for (int i2 = 0; i2 < this.progressDetails2.length; i2++) {
            ProgressDetail progressDetail3 = this.progressDetails2[i2];
            if (progressDetail3 != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, progressDetail3);
            }
        }
        return computeSerializedSize;
    }

    public static ProgressResponse parseFrom(byte[] bArr) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        // Parses a full byte array into a new instance; malformed input raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ProgressResponse(), bArr);
    }
}
