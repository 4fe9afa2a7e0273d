/*
 * Carries one name/value string pair and encodes or decodes it in the protocol buffer wire format.
 * emptyArray gives holders of TreeNode lists a shared zero-length array to start from. writeTo and
 * computeSerializedSize test the same conditions, so the computed length matches what is written.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One name and value entry of a user action.
 */
public final class TreeNode extends MessageNano {

    /**
     * Lazily created by emptyArray; volatile so that a thread seeing it non-null also sees a fully
     * built array.
     */
    private static volatile TreeNode[] _emptyArray;

    /**
     * Double-checked locking on the library's shared init lock: the second null test stops two
     * threads from each creating an array, and every caller gets the same zero-length instance.
     */
    public static TreeNode[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TreeNode[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string name = 1;
    public String name;

    // optional string value = 2;
    public String value;

    /**
     * Both strings start empty rather than null; writeTo and computeSerializedSize call equals on
     * them, so they must not be set to null.
     */
    public TreeNode() {
        name = "";
        value = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty string is not written at all, so after a round trip an empty value and a
        // missing one look the same.
        if (!name.equals("")) {
            output.writeString(1, name);
        }
        if (!value.equals("")) {
            output.writeString(2, value);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (!value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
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
                    // Unknown fields are skipped; a false result ends parsing early and keeps
                    // whatever was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tags 10 and 18 are fields 1 and 2, both length-delimited; if a field appears
                // twice, the later value replaces the earlier one.
                case 10: {
                    name = input.readString();
                    break;
                }
                case 18: {
                    value = input.readString();
                    break;
                }
            }
        }
    }

    public static TreeNode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TreeNode(), data);
    }
}
