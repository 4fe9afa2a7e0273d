/*
 * Holds a BaseResponse, a repeated list of SyncItem entries and a finished flag as protobuf nano
 * fields 1 to 3. mergeFrom appends items from each run of field-2 records, and writeTo and
 * computeSerializedSize emit base, then each non-null item, then finished only when true.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SyncState extends MessageNano {
	public BaseResponse base = null;
	public SyncItem[] items = SyncItem.emptyArray();
	/**
	 * Left false unless a tag-24 record sets it; false is never written.
	 */
	public boolean finished = false;

	public SyncState() {
		this.cachedSize = -1;
	}

	public static SyncState parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.<SyncState>mergeFrom(new SyncState(), data);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
		if (this.base != null) {
			output.writeMessage(1, this.base);
		}
		// Items are written one record each, skipping null slots.
		if (this.items != null && this.items.length > 0) {
			for (int i = 0; i < this.items.length; i++) {
				SyncItem element = this.items[i];
				if (element != null) {
					output.writeMessage(2, element);
				}
			}
		}
		if (this.finished) {
			output.writeBool(3, this.finished);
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
				SyncItem element = this.items[i];
				if (element != null) {
					size += CodedOutputByteBufferNano.computeMessageSize(2, element);
				}
			}
		}
		if (this.finished) {
			size += CodedOutputByteBufferNano.computeBoolSize(3, this.finished);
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
					// A second run of items is appended to the first; e.g. 2 held and a run of 2
					// gives 4 slots, with indexes 2 and 3 newly read.
					int i = (this.items == null) ? 0 : this.items.length;
					SyncItem[] newArray = new SyncItem[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.items, 0, newArray, 0, i);
					}
					// Each element before the last consumes the repeated tag that follows it; the
					// last leaves the next tag unread.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new SyncItem();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] =
					new SyncItem();
					input.readMessage(newArray[i]);
					this.items = newArray;
					continue;
				// Tag 24 is field 3 as a varint (3 << 3 | 0).
				case 24:
					this.finished = input.readBool();
					continue;
			}
			if (!WireFormatNano.parseUnknownField(input, tag)) {
				return this;
			}
		}
	}
}
