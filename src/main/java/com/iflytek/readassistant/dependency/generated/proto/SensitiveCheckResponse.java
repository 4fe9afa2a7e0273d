/*
 * Holds the result of a sensitive-word check as a protobuf nano message: a BaseResponse header and
 * a checkResult string. writeTo and computeSerializedSize apply the same rule, writing the header
 * only when it is non-null and the string only when it is non-empty. mergeFrom reads tags until
 * the input ends, and parseFrom runs it on a fresh instance.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Response of the sensitive word check (1033): checkResult holds the sensitive words found, empty
 * when the text passed.
 */
public final class SensitiveCheckResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // optional string checkResult = 2;
    public String checkResult;

    public SensitiveCheckResponse() {
        base = null;
        // Because an empty string is never written, a passing check and a message without field 2
        // read back the same. The field must stay non-null, since writeTo and
        // computeSerializedSize call equals on it and a null would throw NullPointerException.
        checkResult = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (!checkResult.equals("")) {
            output.writeString(2, checkResult);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (!checkResult.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, checkResult);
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
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with the length-delimited wire type. Repeated occurrences
                // merge into one header.
                case 10: {
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                // Tag 18 is field 2, length-delimited. If the field appears more than once, the
                // last value wins.
                case 18: {
                    checkResult = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partly
     * filled message.
     */
    public static SensitiveCheckResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SensitiveCheckResponse(), data);
    }
}
