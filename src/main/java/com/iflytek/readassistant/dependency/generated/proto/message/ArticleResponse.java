/*
 * Carries a base response, four repeated item lists, a hasMore flag and a content string, and
 * converts them to and from the protobuf wire format. writeTo emits the fields in number order and
 * skips a null base, empty or null arrays, null array slots, a false hasMore and empty content.
 * computeSerializedSize mirrors each of those checks, so the cached size equals the bytes written.
 * mergeFrom dispatches on the tag; for each repeated field it grows the array by the run of
 * consecutive entries it finds, appending to what the instance already holds. articles and cards
 * share the ContentItem type but are written and read under separate field numbers.
 */
package com.iflytek.readassistant.dependency.generated.proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.ContentItem;

import java.io.IOException;

/**
 * Response of the article commands (/kting/article and others). Each command fills the fields it
 * answers with: articles (article details 1007: each content an ArticleInfo; news 1026: cards),
 * cards (search 1009), banners (1016), items (background music 1030), content (JSON text, 2008).
 */
public final class ArticleResponse extends MessageNano {

    // optional BaseResponse base = 1;
    public BaseResponse base;

    // repeated ContentItem articles = 2;
    public ContentItem[] articles;

    // repeated ContentItem cards = 3;
    public ContentItem[] cards;

    // repeated BannerItem banners = 4;
    public BannerItem[] banners;

    // repeated ArticleItem items = 5;
    public ArticleItem[] items;

    // optional bool hasMore = 6;
    public boolean hasMore;

    // optional string content = 7;
    public String content;

    public ArticleResponse() {
        base = null;
        // Each list starts as its type's shared zero-length array, so a fresh instance reports
        // length 0 instead of null.
        articles = ContentItem.emptyArray();
        cards = ContentItem.emptyArray();
        banners = BannerItem.emptyArray();
        items = ArticleItem.emptyArray();
        hasMore = false;
        content = "";
        // -1 marks the size as not yet computed; the runtime fills it in from
        // computeSerializedSize.
        cachedSize = -1;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        // The null test lets callers clear a list by assigning null, and the length test skips the
        // loop for empty lists.
        if (articles != null && articles.length > 0) {
            for (int i = 0; i < articles.length; i++) {
                ContentItem element = articles[i];
                // Null slots are skipped, so the number of entries written may be below the array
                // length.
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        // cards uses field 3, so a reader keeps it apart from articles even though both hold
        // ContentItem.
        if (cards != null && cards.length > 0) {
            for (int i = 0; i < cards.length; i++) {
                ContentItem element = cards[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (banners != null && banners.length > 0) {
            for (int i = 0; i < banners.length; i++) {
                BannerItem element = banners[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ArticleItem element = items[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        // false is the default, so it is not written.
        if (hasMore) {
            output.writeBool(6, hasMore);
        }
        if (!content.equals("")) {
            output.writeString(7, content);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Each entry adds its tag, its length prefix and its body. The checks below must stay
        // identical to those in writeTo, or the size would disagree with the bytes.
        int size = super.computeSerializedSize();
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (articles != null && articles.length > 0) {
            for (int i = 0; i < articles.length; i++) {
                ContentItem element = articles[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (cards != null && cards.length > 0) {
            for (int i = 0; i < cards.length; i++) {
                ContentItem element = cards[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (banners != null && banners.length > 0) {
            for (int i = 0; i < banners.length; i++) {
                BannerItem element = banners[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ArticleItem element = items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (hasMore) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, hasMore);
        }
        if (!content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, content);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times eight plus the wire type: 10, 18, 26, 34, 42 and 58
            // are fields 1, 2, 3, 4, 5 and 7 (length-delimited), and 48 is field 6 (varint). 0
            // marks the end of input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped. false comes back for an end-group tag, which ends
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A repeated base is merged into the same object.
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                }
                case 18: {
                    // Counts consecutive tag-18 entries without consuming them. Example: if
                    // articles holds 3 items and 2 entries follow, newArray has 5 slots; slots 0
                    // to 2 are copied, slot 3 is read in the loop, and slot 4 is read after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = articles == null ? 0 : articles.length;
                    ContentItem[] newArray = new ContentItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(articles, 0, newArray, 0, i);
                    }
                    // Each read inside the loop is followed by readTag, which consumes the tag of
                    // the next entry of the same field.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ContentItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The final entry is read without taking a tag, which leaves the next field's
                    // tag for the outer readTag.
                    newArray[i] = new ContentItem();
                    input.readMessage(newArray[i]);
                    articles = newArray;
                    break;
                }
                case 26: {
                    // cards uses the same append scheme as articles, counting runs of tag 26.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = cards == null ? 0 : cards.length;
                    ContentItem[] newArray = new ContentItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(cards, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ContentItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ContentItem();
                    input.readMessage(newArray[i]);
                    cards = newArray;
                    break;
                }
                case 34: {
                    // Runs of tag 34 fill banners in the same way.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = banners == null ? 0 : banners.length;
                    BannerItem[] newArray = new BannerItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(banners, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new BannerItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new BannerItem();
                    input.readMessage(newArray[i]);
                    banners = newArray;
                    break;
                }
                case 42: {
                    // Runs of tag 42 fill items. If other fields split the entries of one field,
                    // each run is appended separately, so the order is kept.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = items == null ? 0 : items.length;
                    ArticleItem[] newArray = new ArticleItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ArticleItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ArticleItem();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                case 48: {
                    // Any nonzero varint is read as true.
                    hasMore = input.readBool();
                    break;
                }
                case 58: {
                    // A later content entry replaces an earlier one.
                    content = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes; fields absent from data keep
     * their defaults.
     */
    public static ArticleResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ArticleResponse(), data);
    }
}
