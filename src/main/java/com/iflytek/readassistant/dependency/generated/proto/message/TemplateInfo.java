/*
 * Describes one card template as a name plus a height and a width, and encodes it to protobuf wire
 * bytes and back. mergeFrom fills the three fields from matching tags, and writeTo and
 * computeSerializedSize both omit any field still at its default. emptyArray hands out one shared
 * zero-length array, which other messages can use as the starting value of a repeated TemplateInfo
 * field.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A card template the client can show, with its size; sent so the server answers in those templates.
 */
public final class TemplateInfo extends MessageNano {

    /**
     * volatile makes the array built inside the lock visible to threads that read it without the
     * lock.
     */
    private static volatile TemplateInfo[] _emptyArray;

    /**
     * Double-checked lazy creation: the lock is taken only while the array is still null, and the
     * second check stops two racing threads from each making an array. Every caller gets the same
     * zero-length instance.
     */
    public static TemplateInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TemplateInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string template = 1;
    public String template;

    // optional int32 height = 2;
    public int height;

    // optional int32 width = 3;
    public int width;

    public TemplateInfo() {
        template = "";
        height = 0;
        width = 0;
        // -1 means no size has been cached yet.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Defaults are never written: an empty template, a height of 0 or a width of 0 costs no
        // bytes, and on decode each reads back as that default.
        if (!template.equals("")) {
            output.writeString(1, template);
        }
        if (height != 0) {
            output.writeInt32(2, height);
        }
        if (width != 0) {
            output.writeInt32(3, width);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!template.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, template);
        }
        if (height != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, height);
        }
        if (width != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, width);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 10 is field 1 as a length-delimited string; 16 (2<<3|0) and 24 (3<<3|0) are fields 2
            // and 3 as varints. 0 is the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // A tag this class does not know is skipped and its data is lost; a false
                    // return stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    template = input.readString();
                    break;
                }
                case 16: {
                    height = input.readInt32();
                    break;
                }
                case 24: {
                    width = input.readInt32();
                    break;
                }
            }
        }
    }

    public static TemplateInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TemplateInfo(), data);
    }
}
