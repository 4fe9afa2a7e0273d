/*
 * Holds a BaseResponse and a config string and converts them to and from protobuf fields 1 and 2.
 * parseFrom drives mergeFrom over the bytes through MessageNano; serialization calls
 * computeSerializedSize and then writeTo, and both leave out a null base and an empty config.
 */
package com.iflytek.readassistant.dependency.generated.protocol.business;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;

import java.io.IOException;

/**
 * Response of the speech engine configuration (3007): config is JSON text.
 */
public final class TtsConfigResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // optional string config = 2;
    public String config;

    /**
     * config starts empty rather than null so the equals checks in writeTo and
     * computeSerializedSize have a string to test; cachedSize -1 defers size computation.
     */
    public TtsConfigResponse() {
        base = null;
        config = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // An empty config is not written, so it decodes back as the default empty string, the same
        // as absent.
        if (!config.equals("")) {
            output.writeString(2, config);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (!config.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, config);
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
                    // Unknown tags are skipped; a false return ends parsing with what has been
                    // read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A repeated field 1 merges into the existing BaseResponse.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Tag 18 is field 2, length-delimited; the string replaces any earlier value
                    // rather than appending to it.
                    config = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Starts from an empty instance, so config stays empty unless data carries field 2.
     */
    public static TtsConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TtsConfigResponse(), data);
    }
}
