/*
 * Holds four optional strings and a repeated list of GroupItemMessage records as one protobuf
 * message, encoded and decoded through the nano runtime. writeTo and computeSerializedSize go over
 * the fields in the same order with the same skip rules, so the cached size fits the written
 * bytes. mergeFrom reads tags until end of input, appending list elements to whatever groups
 * already holds, and parseFrom starts it on a fresh instance.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GroupMessage
        extends MessageNano {
  private static volatile GroupMessage[] _emptyArray;

  /**
   * Returns a lazily created, shared zero-length array; the second null check under the runtime's
   * lock keeps two threads from each assigning one.
   */
  public static GroupMessage[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new GroupMessage[0];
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

  // repeated GroupItemMessage groups = 5;
  public GroupItemMessage[] groups;

  /**
   * groups starts as the shared empty array rather than null, and the string fields must stay
   * non-null for writeTo's equals checks.
   */
  public GroupMessage() {
    label = "";
    category = "";
    source = "";
    path = "";
    groups = GroupItemMessage.emptyArray();
    cachedSize = -1;
  }

  /**
   * Writes each non-null groups element as its own field-5 record, so null slots drop out: a list
   * of 3 with one null writes 2 records.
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
    if (groups != null && groups.length > 0) {
      for (int i = 0; i < groups.length; i++) {
        GroupItemMessage element = groups[i];
        if (element != null) {
          output.writeMessage(5, element);
        }
      }
    }
    super.writeTo(output);
  }

  /**
   * Sums tag and payload sizes for the same fields writeTo would write; a nested message adds its
   * tag, a length prefix and its own serialized size.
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
    if (groups != null && groups.length > 0) {
      for (int i = 0; i < groups.length; i++) {
        GroupItemMessage element = groups[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(5, element);
        }
      }
    }
    return size;
  }

  @Override
  public final MessageNano mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tag = field number << 3 | wire type: the strings are 10, 18, 26 and 34, and groups is
      // (5<<3)|2 = 42. Tag 0 returns and unknown tags are skipped.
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
        case 42: {
          // Counts the run of consecutive tag-42 records so the array is sized once, then appends
          // after existing entries. Example: 1 existing group plus a run of 2 gives 3 slots,
          // filling slots 1 and 2.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int i = groups == null ? 0 : groups.length;
          GroupItemMessage[] newArray = new GroupItemMessage[i + arrayLength];
          if (i != 0) {
            System.arraycopy(groups, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new GroupItemMessage();
            input.readMessage(newArray[i]);
            // Consumes the next element's tag; the final element skips this, so the outer loop
            // reads the tag that follows the run.
            input.readTag();
          }
          newArray[i] = new GroupItemMessage();
          input.readMessage(newArray[i]);
          groups = newArray;
          break;
        }
      }
    }
  }

  public static GroupMessage parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new GroupMessage(), data);
  }
}
