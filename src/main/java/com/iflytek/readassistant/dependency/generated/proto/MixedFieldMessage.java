/*
 * Holds one protobuf message mixing four optional strings with two 32-bit integers, and converts
 * it to and from wire format through the nano runtime. writeTo and computeSerializedSize share
 * field order and skip rules, so the cached size matches the output. mergeFrom dispatches on tags
 * until end of input, and parseFrom runs it on a new instance.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MixedFieldMessage
        extends MessageNano {
  private static volatile MixedFieldMessage[] _emptyArray;

  /**
   * Creates the shared zero-length array once, checking for null both outside and inside the
   * runtime's lock.
   */
  public static MixedFieldMessage[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new MixedFieldMessage[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional string label = 1;
  public String label;

  // optional int32 count = 2;
  public int count;

  // optional int32 level = 3;
  public int level;

  // optional string remark = 4;
  public String remark;

  // optional string summary = 5;
  public String summary;

  // optional string footnote = 6;
  public String footnote;

  /**
   * All fields start at their protobuf defaults, empty string or 0, which writeTo omits; string
   * fields must not be null.
   */
  public MixedFieldMessage() {
    label = "";
    count = 0;
    level = 0;
    remark = "";
    summary = "";
    footnote = "";
    cachedSize = -1;
  }

  /**
   * Zero integers are omitted like empty strings, so after a round trip a count set to 0 cannot be
   * told apart from one left unset.
   */
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (!label.equals("")) {
      output.writeString(1, label);
    }
    if (count != 0) {
      output.writeInt32(2, count);
    }
    if (level != 0) {
      output.writeInt32(3, level);
    }
    if (!remark.equals("")) {
      output.writeString(4, remark);
    }
    if (!summary.equals("")) {
      output.writeString(5, summary);
    }
    if (!footnote.equals("")) {
      output.writeString(6, footnote);
    }
    super.writeTo(output);
  }

  /**
   * Mirrors writeTo's checks. int32 uses a varint, so a count of 5 adds 1 tag byte and 1 value
   * byte, while a negative value is sign-extended to 10 bytes.
   */
  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!label.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, label);
    }
    if (count != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, count);
    }
    if (level != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, level);
    }
    if (!remark.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, remark);
    }
    if (!summary.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, summary);
    }
    if (!footnote.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, footnote);
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tags combine field number << 3 with the wire type: strings use type 2 (10, 34, 42, 50) and
      // integers type 0 (16, 24). Tag 0 ends parsing, unknown tags are skipped, and repeats
      // overwrite.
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
        case 16: {
          count = input.readInt32();
          break;
        }
        case 24: {
          level = input.readInt32();
          break;
        }
        case 34: {
          remark = input.readString();
          break;
        }
        case 42: {
          summary = input.readString();
          break;
        }
        case 50: {
          footnote = input.readString();
          break;
        }
      }
    }
  }

  public static MixedFieldMessage parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new MixedFieldMessage(), data);
  }
}
