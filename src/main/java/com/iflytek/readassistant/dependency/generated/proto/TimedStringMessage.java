/*
 * Holds four optional strings and two 64-bit numbers as one protobuf message, serialized and
 * parsed through the nano runtime; ContainerMessage stores lists of it as its field 5. writeTo and
 * computeSerializedSize use identical order and skip rules so the cached size matches the bytes,
 * and mergeFrom reads tags until end of input.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TimedStringMessage
        extends MessageNano {
  private static volatile TimedStringMessage[] _emptyArray;

  /**
   * Shared zero-length array, built on first call under the runtime lock; ContainerMessage's
   * constructor uses it as the default value of entries.
   */
  public static TimedStringMessage[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new TimedStringMessage[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional string label = 1;
  public String label;

  // optional string category = 2;
  public String category;

  // optional string source = 3;
  public String source;

  // optional string path = 4;
  public String path;

  // optional int64 startTime = 5;
  public long startTime;

  // optional int64 endTime = 6;
  public long endTime;

  /**
   * Defaults are empty strings and 0, all omitted on write; string fields must stay non-null for
   * writeTo.
   */
  public TimedStringMessage() {
    label = "";
    category = "";
    source = "";
    path = "";
    startTime = 0L;
    endTime = 0L;
    cachedSize = -1;
  }

  /**
   * A startTime or endTime of 0 is not written, so a zero time reads back the same as a missing
   * one.
   */
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (!label.equals("")) {
      output.writeString(1, label);
    }
    if (!category.equals("")) {
      output.writeString(2, category);
    }
    if (!source.equals("")) {
      output.writeString(3, source);
    }
    if (!path.equals("")) {
      output.writeString(4, path);
    }
    if (startTime != 0L) {
      output.writeInt64(5, startTime);
    }
    if (endTime != 0L) {
      output.writeInt64(6, endTime);
    }
    super.writeTo(output);
  }

  /**
   * Must include exactly the fields writeTo writes; an int64 of 1000 takes 1 tag byte and 2 varint
   * bytes.
   */
  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!label.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, label);
    }
    if (!category.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, category);
    }
    if (!source.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, source);
    }
    if (!path.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, path);
    }
    if (startTime != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(5, startTime);
    }
    if (endTime != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(6, endTime);
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tag = field number << 3 | wire type: strings are 10, 18, 26 and 34, and the times are
      // (5<<3)|0 = 40 and (6<<3)|0 = 48. Tag 0 ends the loop, unknown tags are skipped, and later
      // duplicates overwrite.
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
          label = input.readString();
          break;
        }
        case 18: {
          category = input.readString();
          break;
        }
        case 26: {
          source = input.readString();
          break;
        }
        case 34: {
          path = input.readString();
          break;
        }
        case 40: {
          startTime = input.readInt64();
          break;
        }
        case 48: {
          endTime = input.readInt64();
          break;
        }
      }
    }
  }

  public static TimedStringMessage parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new TimedStringMessage(), data);
  }
}
