/*
 * Wraps a base response, a page of chapters and a hasMore flag for the wire. Writing emits base
 * when it is set, then every non-null chapter as its own field-2 entry, then hasMore only when it
 * is true. computeSerializedSize adds the same pieces in the same order, so the cached size
 * matches the bytes. Parsing appends chapters to any already held, and merges a repeated base into
 * the existing object instead of replacing it.
 */
package com.iflytek.readassistant.dependency.generated.proto.entity;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;

import java.io.IOException;

/**
 * Response of a book's chapters (9005).
 */
public final class BookChapterResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated BookChapterInfo chapters = 2;
    public BookChapterInfo[] chapters;

    // optional bool hasMore = 3;
    public boolean hasMore;

    public BookChapterResponse() {
        base = null;
        // Starts with the shared empty array rather than null, although writeTo and mergeFrom also
        // accept a null array.
        chapters = BookChapterInfo.emptyArray();
        hasMore = false;
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (chapters != null && chapters.length > 0) {
            for (int i = 0; i < chapters.length; i++) {
                BookChapterInfo element = chapters[i];
                // Null slots are skipped, so fewer entries than chapters.length may be written.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        // false is the default, so it is left off the wire.
        if (hasMore) {
            output.writeBool(3, hasMore);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (chapters != null && chapters.length > 0) {
            for (int i = 0; i < chapters.length; i++) {
                BookChapterInfo element = chapters[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (hasMore) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, hasMore);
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
                    // A second base entry is merged into the same object rather than swapped in.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Counts how many field-2 entries follow back to back, without consuming them,
                    // so the new array can be sized in one step. Example: with 2 chapters already
                    // held and 3 consecutive entries, the array has 5 slots; slots 0 and 1 are
                    // copied, slots 2 and 3 are read in the loop, and slot 4 is read after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = chapters == null ? 0 : chapters.length;
                    BookChapterInfo[] newArray = new BookChapterInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(chapters, 0, newArray, 0, i);
                    }
                    // Inside the loop, each read is followed by readTag, which consumes the next
                    // entry's tag; the count guarantees that tag is 18 again.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new BookChapterInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without consuming a tag, so the outer loop's
                    // readTag sees whatever field comes next.
                    newArray[i] = new BookChapterInfo();
                    input.readMessage(newArray[i]);
                    chapters = newArray;
                    break;
                }
                case 24: {
                    // Any nonzero varint is read as true.
                    hasMore = input.readBool();
                    break;
                }
            }
        }
    }

    public static BookChapterResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BookChapterResponse(), data);
    }
}
