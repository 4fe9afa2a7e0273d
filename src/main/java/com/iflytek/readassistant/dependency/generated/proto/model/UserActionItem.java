/*
 * Carries an action string and a list of TreeNode entries, encoding them as protobuf fields 1 and
 * 2 and decoding them back. Code building arrays of these items can share the single empty array
 * from emptyArray. parseFrom runs mergeFrom over the bytes through MessageNano, and serialization
 * calls computeSerializedSize before writeTo, which must agree on skipping an empty action and
 * null entries.
 */
package com.iflytek.readassistant.dependency.generated.proto.model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.TreeNode;

import java.io.IOException;

/**
 * One user action (such as a subscription change) with its entries.
 */
public final class UserActionItem extends MessageNano {

    /**
     * Lazily created zero-length array shared by all callers; volatile so a write made under the
     * lock is seen by threads that read it without the lock.
     */
    private static volatile UserActionItem[] _emptyArray;

    /**
     * Checks once without the lock, then again inside InternalNano.LAZY_INIT_LOCK, so only the
     * first caller creates the array and every caller gets the same instance.
     */
    public static UserActionItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserActionItem[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string action = 1;
    public String action;

    // repeated TreeNode entrys = 2;
    public TreeNode[] entrys;

    /**
     * action starts as the empty string, which writeTo treats as unset; a cachedSize of -1 forces
     * the size to be computed on first use.
     */
    public UserActionItem() {
        action = "";
        entrys = TreeNode.emptyArray();
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty action is not written, so a reader cannot tell it from an absent one.
        if (!action.equals("")) {
            output.writeString(1, action);
        }
        // Each non-null entry becomes its own field 2 occurrence; null slots are skipped here and
        // in the size count alike.
        if (entrys != null && entrys.length > 0) {
            for (int i = 0; i < entrys.length; i++) {
                TreeNode element = entrys[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!action.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, action);
        }
        if (entrys != null && entrys.length > 0) {
            for (int i = 0; i < entrys.length; i++) {
                TreeNode element = entrys[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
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
                case 10: {
                    // A later field 1 overwrites the earlier string instead of merging with it.
                    action = input.readString();
                    break;
                }
                case 18: {
                    // Entries are appended after any already held: the array is sized for the run
                    // of consecutive tag 18 entries, and every entry but the last consumes the
                    // next tag so the outer loop resumes at the first tag after the run. Example:
                    // with no entries held and one incoming, the array has one slot, the loop body
                    // never runs, and only the final read fills slot 0.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = entrys == null ? 0 : entrys.length;
                    TreeNode[] newArray = new TreeNode[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(entrys, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TreeNode();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TreeNode();
                    input.readMessage(newArray[i]);
                    entrys = newArray;
                    break;
                }
            }
        }
    }

    public static UserActionItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserActionItem(), data);
    }
}
