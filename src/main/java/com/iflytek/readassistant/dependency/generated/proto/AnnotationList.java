/*
 * Carries a BaseResponse and a repeated list of AnnotationItem messages across the protobuf nano
 * wire format. parseFrom hands the bytes to mergeFrom, while writeTo and computeSerializedSize
 * walk the same fields in the same order and must be changed together.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class AnnotationList extends MessageNano {
	public BaseResponse base = null;
	public AnnotationItem[] annotations = AnnotationItem.emptyArray();

	public AnnotationList() {
		// A cachedSize of -1 tells MessageNano the size is unknown until computeSerializedSize
		// runs.
		this.cachedSize = -1;
	}

	public static AnnotationList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.<AnnotationList>mergeFrom(new AnnotationList(), data);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
		if (this.base != null) {
			output.writeMessage(1, this.base);
		}
		// Null entries are skipped, so the encoded count can be smaller than the array length.
		if (this.annotations != null && this.annotations.length > 0) {
			for (int i = 0; i < this.annotations.length; i++) {
				AnnotationItem element = this.annotations[i];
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
		if (this.annotations != null && this.annotations.length > 0) {
			for (int i = 0; i < this.annotations.length; i++) {
				AnnotationItem element = this.annotations[i];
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
				// Tag 10 is field 1, length-delimited (1 << 3 | 2); a repeated base merges into
				// the existing object rather than replacing it.
				case 10:
					if (this.base == null) {
						this.base = new BaseResponse();
					}
					input.readMessage(this.base);
					continue;
				case 18:
					// Counts the run of consecutive tag-18 records without consuming them; e.g.
					// with 2 items already held and 3 in the run, the new array has 5 slots and
					// indexes 2 to 4 are filled.
					int arrayLength =
					WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int i = (this.annotations == null) ? 0 : this.annotations.length;
					AnnotationItem[] newArray = new AnnotationItem[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.annotations, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new AnnotationItem();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] =
					new AnnotationItem();
					input.readMessage(newArray[i]);
					this.annotations = newArray;
					continue;
			}
			if (!WireFormatNano.parseUnknownField(input, tag)) {
				return this;
			}
		}
	}
}
