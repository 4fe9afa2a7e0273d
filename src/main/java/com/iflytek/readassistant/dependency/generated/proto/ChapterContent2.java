/*
 * Holds a BaseResponse, an ExtraInfo, a repeated list of ContentItem entries and a hasMore flag as
 * protobuf nano fields 1 to 4. mergeFrom fills these from tags, and writeTo with
 * computeSerializedSize emits them in field order, skipping null messages and a false flag.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ChapterContent2 extends MessageNano {
	public BaseResponse base = null;
	public ExtraInfo extra = null;
	public ContentItem[] items = ContentItem.emptyArray();
	public boolean hasMore = false;

	public ChapterContent2() {
		this.cachedSize = -1;
	}

	public static ChapterContent2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.<ChapterContent2>mergeFrom(new ChapterContent2(), data);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
		if (this.base != null) {
			output.writeMessage(1, this.base);
		}
		if (this.extra != null) {
			output.writeMessage(2, this.extra);
		}
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				ContentItem element = this.items[i];
				if (element != null) {
					output.writeMessage(3, element);
				}
			}
		}
		// Only true is written; false is the wire default, so an absent flag and a false one
		// decode the same.
		if (this.hasMore) {
			output.writeBool(4, this.hasMore);
		}
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.base != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
		}
		if (this.extra != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(2, this.extra);
		}
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				ContentItem element = this.items[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(3, element);
				}
			}
		}
		if (this.hasMore) {
			size += CodedOutputByteBufferNano.computeBoolSize(4, this.hasMore);
		}
		return size;
	}

	@Override
	public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				case 10:
					if (this.base == null) {
						this.base = new BaseResponse();
					}
					input.readMessage(this.base);
					continue;
				case 18:
					// Tag 18 here is field 2 (extra), not a repeated list; a second occurrence
					// merges into the same ExtraInfo.
					if (this.extra == null) {
						this.extra = new ExtraInfo();
					}
					input.readMessage(this.extra);
					continue;
				// Tag 26 is field 3 with length-delimited type (3 << 3 | 2), the repeated content
				// items.
				case 26:
					int arrayLength =
					WireFormatNano.getRepeatedFieldArrayLength(input, 26);
					// Appends after existing items; e.g. 1 item held and a run of 2 gives an array
					// of 3, with the loop filling index 1 and the tail filling index 2.
					int i = (this.items == null) ? 0 : this.items.length;
					ContentItem[] newArray = new ContentItem[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.items, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ContentItem();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] =
					new ContentItem();
					input.readMessage(newArray[i]);
					this.items = newArray;
					continue;
				// Tag 32 is field 4 as a varint (4 << 3 | 0), read as a boolean.
				case 32:
					this.hasMore = input.readBool();
					continue;
			}
			// Unrecognised tags are skipped; a false return ends the message here.
			if (!WireFormatNano.parseUnknownField(input, tag)) {
				return this;
			}
		}
	}
}
