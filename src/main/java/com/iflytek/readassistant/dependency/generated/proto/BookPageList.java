/*
 * Pairs a BaseResponse with a repeated list of PageItem messages and encodes or decodes them as
 * protobuf nano bytes. Field 1 is the base and field 2 each page; mergeFrom reads tags until end
 * of input, filling both fields.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class BookPageList extends MessageNano {
	public BaseResponse base = null;
	public PageItem[] pages = PageItem.emptyArray();

	public BookPageList() {
		this.cachedSize = -1;
	}

	public static BookPageList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.<BookPageList>mergeFrom(new BookPageList(), data);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
		if (this.base != null) {
			output.writeMessage(1, this.base);
		}
		// Every non-null page is written as its own field-2 record; null slots vanish from the
		// output, so reading back can yield a shorter array.
		if (this.pages != null && this.pages.length > 0) {
			for (int i = 0; i < this.pages.length; i++) {
				PageItem element = this.pages[i];
				if (element != null) {
					output.writeMessage(2, element);
				}
			}
		}
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize() {
		// Starts from the superclass size so any size it accounts for is kept in the total.
		int size = super.computeSerializedSize();
		if (this.base != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
		}
		if (this.pages != null && this.pages.length > 0) {
			for (int i = 0; i < this.pages.length; i++) {
				PageItem element = this.pages[i];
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
					if (this.base == null) {
						this.base = new BaseResponse();
					}
					input.readMessage(this.base);
					continue;
				case 18:
					int arrayLength =
					WireFormatNano.getRepeatedFieldArrayLength(input, 18);
					int i = (this.pages == null) ? 0 : this.pages.length;
					PageItem[] newArray = new PageItem[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.pages, 0, newArray, 0, i);
					}
					// Reads every element except the last and consumes the tag after each, which
					// getRepeatedFieldArrayLength has already seen to be 18; the last element is
					// read alone so the outer loop's readTag gets the next field.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new PageItem();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] =
					new PageItem();
					input.readMessage(newArray[i]);
					this.pages = newArray;
					continue;
			}
			// parseUnknownField skips fields this class does not know; a false result, as on an
			// end-group tag, ends parsing.
			if (!WireFormatNano.parseUnknownField(input, tag)) {
				return this;
			}
		}
	}
}
