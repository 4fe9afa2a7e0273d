/*
 * Holds one alert message as six strings and converts it to and from the protocol buffer wire
 * format. The JSON text in triggerActions, activity and actionInfos is kept as raw strings here
 * and is not parsed or checked. writeTo and computeSerializedSize test each string the same way,
 * so their results agree. mergeFrom assigns fields as their tags arrive, and emptyArray gives list
 * holders such as GetAlertMessageResponse a shared zero-length array.
 */
package com.iflytek.readassistant.dependency.generated.proto.business;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One alert message: triggerActions and actionInfos are JSON arrays of actions (keys = the fields
 * of route.common.entities.ActionInfo), activity the activity as JSON text.
 */
public final class AlertMessageInfo extends MessageNano {

    /**
     * Filled once by emptyArray and shared by every caller; volatile so the unlocked first read
     * sees a complete array.
     */
    private static volatile AlertMessageInfo[] _emptyArray;

    /**
     * The outer null test avoids taking the lock after the first call, and the inner one keeps two
     * racing threads from each storing a new array.
     */
    public static AlertMessageInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AlertMessageInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string id = 1;
    public String id;

    // optional string title = 2;
    public String title;

    // optional string content = 3;
    public String content;

    // optional string triggerActions = 4;
    public String triggerActions;

    // optional string activity = 5;
    public String activity;

    // optional string actionInfos = 6;
    public String actionInfos;

    /**
     * All six strings start empty, never null; the equals calls in the write path need them
     * non-null.
     */
    public AlertMessageInfo() {
        id = "";
        title = "";
        content = "";
        triggerActions = "";
        activity = "";
        actionInfos = "";
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each string is written only when non-empty, so an empty id or title is simply absent on
        // the wire and decodes back as empty.
        if (!id.equals("")) {
            output.writeString(1, id);
        }
        if (!title.equals("")) {
            output.writeString(2, title);
        }
        if (!content.equals("")) {
            output.writeString(3, content);
        }
        if (!triggerActions.equals("")) {
            output.writeString(4, triggerActions);
        }
        if (!activity.equals("")) {
            output.writeString(5, activity);
        }
        if (!actionInfos.equals("")) {
            output.writeString(6, actionInfos);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Sums tag, length prefix and UTF-8 bytes for each non-empty string, skipping the same
        // empty ones as writeTo.
        if (!id.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id);
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, title);
        }
        if (!content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, content);
        }
        if (!triggerActions.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, triggerActions);
        }
        if (!activity.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, activity);
        }
        if (!actionInfos.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, actionInfos);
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
                    // Unknown fields are skipped rather than rejected; a false result ends parsing
                    // and returns the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Each tag is the field number times 8 plus 2, the length-delimited wire type:
                // field 1 is 10 and field 6 is 50. A field that appears twice keeps its last
                // value.
                case 10: {
                    id = input.readString();
                    break;
                }
                case 18: {
                    title = input.readString();
                    break;
                }
                case 26: {
                    content = input.readString();
                    break;
                }
                case 34: {
                    triggerActions = input.readString();
                    break;
                }
                case 42: {
                    activity = input.readString();
                    break;
                }
                case 50: {
                    actionInfos = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance, throwing InvalidProtocolBufferNanoException
     * on malformed data.
     */
    public static AlertMessageInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AlertMessageInfo(), data);
    }
}
