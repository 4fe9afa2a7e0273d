/*
 * Wraps a BaseResponse and a repeated list of GroupItemMessage entries named paragraphs, moving
 * them to and from protobuf nano bytes. Decoding goes from parseFrom to mergeFrom; encoding takes
 * the length from computeSerializedSize and the bytes from writeTo, both visiting field 1 then the
 * field-2 entries.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ParagraphList extends MessageNano {
	public BaseResponse base = null;
	public GroupItemMessage[] paragraphs = GroupItemMessage.emptyArray();

	public ParagraphList() {
		// -1 means no size has been cached yet for this instance.
		this.cachedSize = -1;
	}

	public static ParagraphList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.<ParagraphList>mergeFrom(new ParagraphList(), data);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
		if (this.base != null) {
			output.writeMessage(1, this.base);
		}
		// An empty or null array writes nothing, and each null slot is passed over.
		if (this.paragraphs != null && this.paragraphs.length > 0) {
			for (int i = 0; i < this.paragraphs.length; i++) {
				GroupItemMessage element = this.paragraphs[i];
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
		if (this.paragraphs != null && this.paragraphs.length > 0) {
			for (int i = 0; i < this.paragraphs.length; i++) {
				GroupItemMessage element = this.paragraphs[i];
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
				case 0:
					return this;
				case 10:
					// The base is created lazily and merged into if the tag appears more than
					// once.
					if (this.base == null) {
						this.base = new BaseResponse();
					}
					input.readMessage(this.base);
					continue;
				case 18:
					int arrayLength =
					WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					// Existing paragraphs are copied first; e.g. 3 held and a run of 1 gives 4
					// slots, the loop body does not run, and the tail fills index 3.
					int i = (this.paragraphs == null) ? 0 : this.paragraphs.length;
					GroupItemMessage[] newArray = new GroupItemMessage[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.paragraphs, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new GroupItemMessage();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] =
					new GroupItemMessage();
					input.readMessage(newArray[i]);
					this.paragraphs = newArray;
					continue;
			}
			// Unknown fields are skipped; false from parseUnknownField returns the message as
			// parsed so far.
			if (!WireFormatNano.parseUnknownField(input, tag)) {
				return this;
			}
		}
	}
}
