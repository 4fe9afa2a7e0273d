/*
 * Decodes and encodes a response made of a BaseResponse header and a repeated list of
 * ContainerMessage bookmarks. writeTo emits field 1 then one field-2 record per bookmark, and
 * computeSerializedSize adds up the same records, so the two must list identical fields and
 * conditions.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class BookmarkList extends MessageNano {
	public BaseResponse base = null;
	public ContainerMessage[] bookmarks = ContainerMessage.emptyArray();

	public BookmarkList() {
		this.cachedSize = -1;
	}

	public static BookmarkList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		// Builds a fresh BookmarkList and merges the bytes into it; malformed data raises
		// InvalidProtocolBufferNanoException.
		return MessageNano.<BookmarkList>mergeFrom(new BookmarkList(), data);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
		if (this.base != null) {
			output.writeMessage(1, this.base);
		}
		if (this.bookmarks != null && this.bookmarks.length > 0) {
			for (int i = 0; i < this.bookmarks.length; i++) {
				ContainerMessage element = this.bookmarks[i];
				if (element != null) {
					output.writeMessage(2, element);
				}
			}
		}
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.base != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
		}
		if (this.bookmarks != null && this.bookmarks.length > 0) {
			for (int i = 0; i < this.bookmarks.length; i++) {
				ContainerMessage element = this.bookmarks[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(2, element);
				}
			}
		}
		return size;
	}

	@Override
	public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				// readTag returns 0 at end of input, so a clean finish returns here.
				case 0:
					return this;
				case 10:
					if (this.base == null) {
						this.base = new BaseResponse();
					}
					input.readMessage(this.base);
					continue;
				case 18:
					int arrayLength =
					WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					// Merging twice appends: existing bookmarks are kept at the front, e.g. 4 held
					// plus a run of 2 gives 6 with the new ones at indexes 4 and 5.
					int i = (this.bookmarks == null) ? 0 : this.bookmarks.length;
					ContainerMessage[] newArray = new ContainerMessage[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.bookmarks, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ContainerMessage();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					// The final element of the run is read without consuming a trailing tag,
					// leaving it for the readTag at the loop's top.
					newArray[i] =
					new ContainerMessage();
					input.readMessage(newArray[i]);
					this.bookmarks = newArray;
					continue;
			}
			if (!WireFormatNano.parseUnknownField(input, tag)) {
				return this;
			}
		}
	}
}
