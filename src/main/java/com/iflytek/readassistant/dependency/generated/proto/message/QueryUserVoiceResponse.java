/*
 * Holds one reply made of a shared BaseResponse header and a single result string, and turns it
 * into protobuf wire bytes and back. parseFrom builds a fresh instance and has MessageNano run
 * mergeFrom over the whole byte array. Writing goes through writeTo, and computeSerializedSize
 * supplies the byte count that the runtime caches in cachedSize. Fields still at their defaults
 * (null base, empty result) are left off the wire, so after decoding an empty result looks the
 * same as one that was never sent.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;

import java.io.IOException;

/**
 * Response of the user's own voices (2002): result is JSON text.
 */
public final class QueryUserVoiceResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // optional string result = 2;
    public String result;

    public QueryUserVoiceResponse() {
        base = null;
        result = "";
        // -1 marks the size as not yet computed, so the first size request runs
        // computeSerializedSize instead of returning a stale value.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (!result.equals("")) {
            output.writeString(2, result);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (!result.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, result);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits, ORed with the wire type: 10 is
            // field 1 and 18 is field 2, both length-delimited. A tag of 0 means the input has
            // ended.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and dropped; a false return ends the parse early
                    // and keeps what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing base is reused, so a second field-1 entry merges into it rather
                    // than replacing it.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    result = input.readString();
                    break;
                }
            }
        }
    }

    public static QueryUserVoiceResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new QueryUserVoiceResponse(), data);
    }
}
