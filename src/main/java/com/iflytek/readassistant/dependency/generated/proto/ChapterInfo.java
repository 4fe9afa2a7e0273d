/*
 * Holds a BaseResponse, a repeated list of ContentItem, an int count and a hasMore flag, mapped to
 * protobuf nano fields 1 to 4. Scalar fields equal to their defaults, 0 and false, are left out on
 * write, so reading such bytes restores the same defaults.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ChapterInfo extends MessageNano {
	public BaseResponse base = null;
	public ContentItem[] items = ContentItem.emptyArray();
	/**
	 * count is decoded independently of items.length; nothing here keeps the two in agreement.
	 */
	public int count = 0;
	public boolean hasMore = false;

	public ChapterInfo() {
		this.cachedSize = -1;
	}

	public static ChapterInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.<ChapterInfo>mergeFrom(new ChapterInfo(), data);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
		if (this.base != null) {
			output.writeMessage(1, this.base);
		}
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				ContentItem element = this.items[i];
				if (element != null) {
					output.writeMessage(2, element);
				}
			}
		}
		// A zero count is omitted, so a reader cannot tell an explicit 0 from an absent field.
		if (this.count != 0) {
			output.writeInt32(3, this.count);
		}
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
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				ContentItem element = this.items[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(2, element);
				}
			}
		}
		if (this.count != 0) {
			// computeInt32Size sizes a negative value as a ten-byte varint, so a negative count
			// costs more space.
			size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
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
					int arrayLength =
					WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					// Starts the fill index at the current length so earlier items survive a
					// second merge; a null array is treated as empty.
					int i = (this.items == null) ? 0 : this.items.length;
					ContentItem[] newArray = new ContentItem[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.items, 0, newArray, 0, i);
					}
					// All but the last element consume the next tag, which must repeat tag 18 as
					// counted above.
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
				// Tag 24 is field 3 as a varint (3 << 3 | 0), the count.
				case 24:
					this.count = input.readInt32();
					continue;
				case 32:
					this.hasMore = input.readBool();
					continue;
			}
			if (!WireFormatNano.parseUnknownField(input, tag)) {
				return this;
			}
		}
	}
}
