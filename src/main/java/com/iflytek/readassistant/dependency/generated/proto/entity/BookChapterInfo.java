/*
 * Holds one chapter as three strings and converts it to and from the protobuf wire format through
 * the nano runtime. computeSerializedSize and writeTo follow the same rule and skip any field
 * equal to the empty string, so the size they report matches the bytes written. mergeFrom reads
 * tags until the input ends and overwrites each string it meets. parseFrom starts from a fresh
 * instance, so any field absent from the bytes stays empty.
 */
package com.iflytek.readassistant.dependency.generated.proto.entity;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One chapter of a book. The fields are named as those of route.data.entity.BookChapter.
 */
public final class BookChapterInfo extends MessageNano {

    /**
     * Zero-length array shared by every caller of emptyArray. It is volatile so that the null
     * check outside the lock sees a fully built array.
     */
    private static volatile BookChapterInfo[] _emptyArray;

    /**
     * Creates the array lazily under the library-wide lock, with a second null check, so threads
     * making the first call at the same time all get the same instance. Containers use it as the
     * default for a repeated field of this type.
     */
    public static BookChapterInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BookChapterInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string chapterId = 1;
    public String chapterId;

    // optional string title = 2;
    public String title;

    // optional string content = 3;
    public String content;

    public BookChapterInfo() {
        chapterId = "";
        title = "";
        content = "";
        // -1 marks the serialized size as not yet computed, so the runtime calls
        // computeSerializedSize before it uses the size.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty string is left off the wire. A reader that never sees field 1 keeps its default
        // "", so the value still round-trips.
        if (!chapterId.equals("")) {
            output.writeString(1, chapterId);
        }
        if (!title.equals("")) {
            output.writeString(2, title);
        }
        if (!content.equals("")) {
            output.writeString(3, content);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!chapterId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, chapterId);
        }
        if (!title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, title);
        }
        if (!content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, content);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number times eight plus the wire type: 10 is field 1, 18 is
            // field 2 and 26 is field 3, all length-delimited (type 2). readTag returns 0 at the
            // end of input, which ends the loop.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Any other tag is skipped. A false result (an end-group tag) stops parsing
                    // and returns what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // If field 1 appears more than once, each entry overwrites the one before, so
                    // the last one wins.
                    chapterId = input.readString();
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
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a valid encoding.
     */
    public static BookChapterInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BookChapterInfo(), data);
    }
}
