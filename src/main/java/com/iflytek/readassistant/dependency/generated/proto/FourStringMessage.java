/*
 * Carries four optional text fields as one protobuf message and serializes them through the nano
 * runtime. writeTo and computeSerializedSize check the fields in the same order and omit empty
 * strings, so the cached size matches the written bytes; mergeFrom loops over tags until end of
 * input, and parseFrom applies it to a byte array.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FourStringMessage
        extends MessageNano {
  private static volatile FourStringMessage[] _emptyArray;

  /**
   * Lazily builds a single shared zero-length array with double-checked locking on the runtime's
   * lock, for use as an empty repeated-field value.
   */
  public static FourStringMessage[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new FourStringMessage[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional string firstText = 1;
  public String firstText;

  // optional string secondText = 2;
  public String secondText;

  // optional string thirdText = 3;
  public String thirdText;

  // optional string fourthText = 4;
  public String fourthText;

  /**
   * Empty strings are the protobuf defaults, and none of the text fields may be null because
   * writeTo calls equals on each; cachedSize -1 means the size is not yet computed.
   */
  public FourStringMessage() {
    firstText = "";
    secondText = "";
    thirdText = "";
    fourthText = "";
    cachedSize = -1;
  }

  /**
   * An empty string is never written, so a message with all four fields empty serializes to zero
   * bytes and parses back to the same defaults.
   */
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (!firstText.equals("")) {
      output.writeString(1, firstText);
    }
    if (!secondText.equals("")) {
      output.writeString(2, secondText);
    }
    if (!thirdText.equals("")) {
      output.writeString(3, thirdText);
    }
    if (!fourthText.equals("")) {
      output.writeString(4, fourthText);
    }
    super.writeTo(output);
  }

  /**
   * Must omit exactly what writeTo omits; for example, a firstText of 2 ASCII characters adds 1
   * tag byte, 1 length byte and 2 data bytes, 4 in all.
   */
  @Override
  protected final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!firstText.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, firstText);
    }
    if (!secondText.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, secondText);
    }
    if (!thirdText.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, thirdText);
    }
    if (!fourthText.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, fourthText);
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tags are the field number times 8 plus wire type 2 for strings: 10, 18, 26 and 34. Tag 0
      // ends input, unknown tags are skipped, and a repeated tag keeps the last value.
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
          firstText = input.readString();
          break;
        }
        case 18: {
          secondText = input.readString();
          break;
        }
        case 26: {
          thirdText = input.readString();
          break;
        }
        case 34: {
          fourthText = input.readString();
          break;
        }
      }
    }
  }

  public static FourStringMessage parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new FourStringMessage(), data);
  }
}
