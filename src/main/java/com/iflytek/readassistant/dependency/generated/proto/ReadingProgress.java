/*
 * Holds two optional sub-messages, a BaseResponse as field 1 and a ProgressDetail as field 2, and
 * converts them to and from protobuf nano bytes. Either may stay null; a null field is neither
 * written nor counted in the size.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ReadingProgress extends MessageNano {
	public BaseResponse base = null;
	public ProgressDetail detail = null;

	public ReadingProgress() {
		this.cachedSize = -1;
	}

	public static ReadingProgress parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.<ReadingProgress>mergeFrom(new ReadingProgress(), data);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
		if (this.base != null) {
			output.writeMessage(1, this.base);
		}
		if (this.detail != null) {
			output.writeMessage(2, this.detail);
		}
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize() {
		// Adds the superclass size first so anything it accounts for is kept.
		int size = super.computeSerializedSize();
		if (this.base != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
		}
		if (this.detail != null) {
			size += CodedOutputByteBufferNano.computeMessageSize(2, this.detail);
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
					// detail is created on first sight; a repeated field-2 record merges into the
					// same ProgressDetail rather than replacing it.
					if (this.detail == null) {
						this.detail = new ProgressDetail();
					}
					input.readMessage(this.detail);
					continue;
			}
			// Any other tag is skipped as unknown; a false return, as for an end-group tag, stops
			// parsing.
			if (!WireFormatNano.parseUnknownField(input, tag)) {
				return this;
			}
		}
	}
}
