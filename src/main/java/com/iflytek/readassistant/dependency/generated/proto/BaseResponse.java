/*
 * Carries a two-field result header, code and errorInfo, and moves it to and from the wire format.
 * Both fields start as "", empty fields are neither counted nor written, and mergeFrom fills them
 * back from tags 10 and 18.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Result header of every response: a result code ("000000" means success) and its message.
 */
public final class BaseResponse extends MessageNano {

    // optional string code = 1;
    public String code;

    // optional string errorInfo = 2;
    public String errorInfo;

    /**
     * Both fields start as "", so a parsed response that omits code holds "" rather than null.
     */
    public BaseResponse() {
        code = "";
        errorInfo = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!code.equals("")) {
            output.writeString(1, code);
        }
        if (!errorInfo.equals("")) {
            output.writeString(2, errorInfo);
        }
        super.writeTo(output);
    }

    /**
     * For code "000000" the size is 1 tag byte + 1 length byte + 6 characters = 8 bytes; this
     * method and writeTo must skip the same fields, or the cached size misstates the output.
     */
    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!code.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, code);
        }
        if (!errorInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, errorInfo);
        }
        return size;
    }

    /**
     * Tag 10 is field 1 and tag 18 is field 2, both length-delimited (number times eight plus 2).
     * Every other tag is skipped and lost, and tag 0 or an end-group tag ends the loop.
     */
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
                case 10: {
                    code = input.readString();
                    break;
                }
                case 18: {
                    errorInfo = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes; an empty array gives a
     * response with both fields set to "".
     */
    public static BaseResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BaseResponse(), data);
    }
}
