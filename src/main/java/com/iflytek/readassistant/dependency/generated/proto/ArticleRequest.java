/*
 * Carries the parameters of one client command in protobuf form through the nano runtime. The
 * caller sets the scalar fields its command needs, plus nested messages such as reqArticle or
 * arrays of folder, listen, book, channel and template records. The runtime then calls
 * computeSerializedSize and writeTo, and each nested element sizes and writes itself as a
 * length-delimited record under its own field number. mergeFrom reads the same layout back,
 * overwriting single values and appending to arrays. The size and write methods must stay in step
 * field by field, because a mismatch corrupts the length prefix wherever this message is embedded.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.message.TemplateInfo;
import com.iflytek.readassistant.dependency.generated.proto.model.ChannelInfo;
import com.iflytek.readassistant.dependency.generated.proto.model.UserActionItem;

import java.io.IOException;

/**
 * Business parameters of a request, sent as field 2 of ProtoRequest. Each command sets only the
 * fields it needs; unset fields keep their defaults and are not written.
 */
public final class ArticleRequest extends MessageNano {

    // optional string type = 1;
    public String type;

    // optional string action = 2;
    public String action;

    // optional int64 time = 3;
    public long time;

    // optional int32 count = 4;
    public int count;

    // repeated string articleIds = 5;
    public String[] articleIds;

    // optional string articleId = 6;
    public String articleId;

    // optional ArticleInfoMessage reqArticle = 7;
    public ArticleInfoMessage reqArticle;

    // optional string userId = 8;
    public String userId;

    // optional int32 offset = 9;
    public int offset;

    // optional string speakerId = 10;
    public String speakerId;

    // optional string url = 11;
    public String url;

    // optional string categoryId = 12;
    public String categoryId;

    // optional string goodsId = 13;
    public String goodsId;

    // optional string source = 14;
    public String source;

    // optional string orderId = 15;
    public String orderId;

    // optional string priceId = 16;
    public String priceId;

    // optional string userName = 17;
    public String userName;

    // optional int32 status = 18;
    public int status;

    // optional string keyword = 19;
    public String keyword;

    // optional string content = 20;
    public String content;

    // optional string subId = 21;
    public String subId;

    // repeated TemplateInfo templates = 22;
    public TemplateInfo[] templates;

    // optional string subName = 23;
    public String subName;

    // optional string subCategoryId = 24;
    public String subCategoryId;

    // repeated string subIds = 25;
    public String[] subIds;

    // optional string dayListenId = 26;
    public String dayListenId;

    // optional string columnId = 27;
    public String columnId;

    // optional string folderSid = 28;
    public String folderSid;

    // repeated string folderItemSids = 29;
    public String[] folderItemSids;

    // repeated TimedStringMessage reqFolders = 30;
    public TimedStringMessage[] reqFolders;

    // repeated ItemMessage reqFolderItems = 31;
    public ItemMessage[] reqFolderItems;

    // repeated UserActionItem userActions = 32;
    public UserActionItem[] userActions;

    // repeated ArticleMessage reqBook = 33;
    public ArticleMessage[] reqBook;

    // optional string bookId = 34;
    public String bookId;

    // repeated ItemMessage reqListenItems = 35;
    public ItemMessage[] reqListenItems;

    // repeated TimedStringMessage reqListenCategorys = 36;
    public TimedStringMessage[] reqListenCategorys;

    // repeated ListenRelation reqListenRelations = 37;
    public ListenRelation[] reqListenRelations;

    // optional string traceId = 38;
    public String traceId;

    // optional int32 index = 39;
    public int index;

    // optional bool isFirst = 40;
    public boolean isFirst;

    // optional string isid = 41;
    public String isid;

    // optional int64 sort = 42;
    public long sort;

    // optional int64 version = 43;
    public long version;

    // repeated ReqListenEvent reqListenEvents = 44;
    public ReqListenEvent[] reqListenEvents;

    // repeated ChannelInfo reqChannelInfo = 45;
    public ChannelInfo[] reqChannelInfo;

    // optional int64 channelId = 46;
    public long channelId;

    // optional string cityCode = 47;
    public String cityCode;

    // optional string entryPage = 48;
    public String entryPage;

    // optional string extension = 49;
    public String extension;

    // optional string schannel = 50;
    public String schannel;

    // optional string sourceId = 51;
    public String sourceId;

    // optional int64 scriptId = 52;
    public long scriptId;

    // repeated string shareIds = 53;
    public String[] shareIds;

    // optional string themeId = 54;
    public String themeId;

    // optional string article = 55;
    public String article;

    // optional string code = 56;
    public String code;

    /**
     * Every string starts as "" and every array as a typed empty array. Because writeTo and
     * computeSerializedSize call equals on each string without a null check, string fields must
     * stay non-null. The arrays, by contrast, are null-checked before use, so an array set to null
     * is simply treated as empty.
     */
    public ArticleRequest() {
        type = "";
        action = "";
        time = 0L;
        count = 0;
        articleIds = WireFormatNano.EMPTY_STRING_ARRAY;
        articleId = "";
        // reqArticle is the only single nested message and starts null. It is left out entirely
        // until a caller assigns one. An assigned but empty ArticleInfoMessage is still written,
        // as tag 58 followed by a zero length, so 2 bytes.
        reqArticle = null;
        userId = "";
        offset = 0;
        speakerId = "";
        url = "";
        categoryId = "";
        goodsId = "";
        source = "";
        orderId = "";
        priceId = "";
        userName = "";
        status = 0;
        keyword = "";
        content = "";
        subId = "";
        templates = TemplateInfo.emptyArray();
        subName = "";
        subCategoryId = "";
        subIds = WireFormatNano.EMPTY_STRING_ARRAY;
        dayListenId = "";
        columnId = "";
        folderSid = "";
        folderItemSids = WireFormatNano.EMPTY_STRING_ARRAY;
        reqFolders = TimedStringMessage.emptyArray();
        reqFolderItems = ItemMessage.emptyArray();
        userActions = UserActionItem.emptyArray();
        reqBook = ArticleMessage.emptyArray();
        bookId = "";
        reqListenItems = ItemMessage.emptyArray();
        reqListenCategorys = TimedStringMessage.emptyArray();
        reqListenRelations = ListenRelation.emptyArray();
        traceId = "";
        index = 0;
        isFirst = false;
        isid = "";
        sort = 0L;
        version = 0L;
        reqListenEvents = ReqListenEvent.emptyArray();
        reqChannelInfo = ChannelInfo.emptyArray();
        channelId = 0L;
        cityCode = "";
        entryPage = "";
        extension = "";
        schannel = "";
        sourceId = "";
        scriptId = 0L;
        shareIds = WireFormatNano.EMPTY_STRING_ARRAY;
        themeId = "";
        article = "";
        code = "";
        // A value of -1 means the serialized size has not been computed yet, so the first size
        // request runs computeSerializedSize.
        cachedSize = -1;
    }

    /**
     * Fields are emitted in field-number order from 1 to 56, with any field at its default
     * skipped. Field numbers 16 and above need a two-byte tag. For example, priceId's tag is 130,
     * which is larger than one seven-bit varint byte can hold. With only type "get" set, the
     * output is tag 10, length 3 and three bytes, 5 bytes in all.
     */
    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!type.equals("")) {
            output.writeString(1, type);
        }
        if (!action.equals("")) {
            output.writeString(2, action);
        }
        // time, sort, version, channelId and scriptId are int64 varints. A value of zero is
        // omitted, so a real value of 0 cannot be told apart from an unset one on the receiving
        // side. Values up to 127 take one byte, and negative values take ten.
        if (time != 0L) {
            output.writeInt64(3, time);
        }
        if (count != 0) {
            output.writeInt32(4, count);
        }
        // Each non-null id is written as its own field-5 record in array order. Null entries are
        // dropped, so an array of [a, null, b] arrives as just a and b.
        if (articleIds != null && articleIds.length > 0) {
            for (int i = 0; i < articleIds.length; i++) {
                String element = articleIds[i];
                if (element != null) {
                    output.writeString(5, element);
                }
            }
        }
        if (!articleId.equals("")) {
            output.writeString(6, articleId);
        }
        // Writes tag 58, then the nested message's size as a varint, then its bytes. The length
        // comes from ArticleInfoMessage's own size computation, so its writeTo and
        // computeSerializedSize must agree, or the reader will misplace every field after this
        // one.
        if (reqArticle != null) {
            output.writeMessage(7, reqArticle);
        }
        if (!userId.equals("")) {
            output.writeString(8, userId);
        }
        // offset, count, status and index are int32 varints. Zero is omitted, and a negative value
        // is sign-extended to ten bytes.
        if (offset != 0) {
            output.writeInt32(9, offset);
        }
        if (!speakerId.equals("")) {
            output.writeString(10, speakerId);
        }
        if (!url.equals("")) {
            output.writeString(11, url);
        }
        if (!categoryId.equals("")) {
            output.writeString(12, categoryId);
        }
        if (!goodsId.equals("")) {
            output.writeString(13, goodsId);
        }
        if (!source.equals("")) {
            output.writeString(14, source);
        }
        if (!orderId.equals("")) {
            output.writeString(15, orderId);
        }
        if (!priceId.equals("")) {
            output.writeString(16, priceId);
        }
        if (!userName.equals("")) {
            output.writeString(17, userName);
        }
        if (status != 0) {
            output.writeInt32(18, status);
        }
        if (!keyword.equals("")) {
            output.writeString(19, keyword);
        }
        if (!content.equals("")) {
            output.writeString(20, content);
        }
        if (!subId.equals("")) {
            output.writeString(21, subId);
        }
        // Repeated message fields follow the same pattern as repeated strings: one
        // length-delimited record per non-null element, in array order. templates uses tag 178
        // (field 22), and reading the records back appends them in the same order.
        if (templates != null && templates.length > 0) {
            for (int i = 0; i < templates.length; i++) {
                TemplateInfo element = templates[i];
                if (element != null) {
                    output.writeMessage(22, element);
                }
            }
        }
        if (!subName.equals("")) {
            output.writeString(23, subName);
        }
        if (!subCategoryId.equals("")) {
            output.writeString(24, subCategoryId);
        }
        if (subIds != null && subIds.length > 0) {
            for (int i = 0; i < subIds.length; i++) {
                String element = subIds[i];
                if (element != null) {
                    output.writeString(25, element);
                }
            }
        }
        if (!dayListenId.equals("")) {
            output.writeString(26, dayListenId);
        }
        if (!columnId.equals("")) {
            output.writeString(27, columnId);
        }
        if (!folderSid.equals("")) {
            output.writeString(28, folderSid);
        }
        if (folderItemSids != null && folderItemSids.length > 0) {
            for (int i = 0; i < folderItemSids.length; i++) {
                String element = folderItemSids[i];
                if (element != null) {
                    output.writeString(29, element);
                }
            }
        }
        // reqFolders and reqListenCategorys both hold TimedStringMessage elements but under
        // different field numbers, 30 and 36. The field number alone tells the reader which array
        // an element belongs to.
        if (reqFolders != null && reqFolders.length > 0) {
            for (int i = 0; i < reqFolders.length; i++) {
                TimedStringMessage element = reqFolders[i];
                if (element != null) {
                    output.writeMessage(30, element);
                }
            }
        }
        if (reqFolderItems != null && reqFolderItems.length > 0) {
            for (int i = 0; i < reqFolderItems.length; i++) {
                ItemMessage element = reqFolderItems[i];
                if (element != null) {
                    output.writeMessage(31, element);
                }
            }
        }
        if (userActions != null && userActions.length > 0) {
            for (int i = 0; i < userActions.length; i++) {
                UserActionItem element = userActions[i];
                if (element != null) {
                    output.writeMessage(32, element);
                }
            }
        }
        if (reqBook != null && reqBook.length > 0) {
            for (int i = 0; i < reqBook.length; i++) {
                ArticleMessage element = reqBook[i];
                if (element != null) {
                    output.writeMessage(33, element);
                }
            }
        }
        if (!bookId.equals("")) {
            output.writeString(34, bookId);
        }
        if (reqListenItems != null && reqListenItems.length > 0) {
            for (int i = 0; i < reqListenItems.length; i++) {
                ItemMessage element = reqListenItems[i];
                if (element != null) {
                    output.writeMessage(35, element);
                }
            }
        }
        if (reqListenCategorys != null && reqListenCategorys.length > 0) {
            for (int i = 0; i < reqListenCategorys.length; i++) {
                TimedStringMessage element = reqListenCategorys[i];
                if (element != null) {
                    output.writeMessage(36, element);
                }
            }
        }
        if (reqListenRelations != null && reqListenRelations.length > 0) {
            for (int i = 0; i < reqListenRelations.length; i++) {
                ListenRelation element = reqListenRelations[i];
                if (element != null) {
                    output.writeMessage(37, element);
                }
            }
        }
        if (!traceId.equals("")) {
            output.writeString(38, traceId);
        }
        if (index != 0) {
            output.writeInt32(39, index);
        }
        // isFirst is written only when true. It then costs 3 bytes: two for tag 320 (field 40 as a
        // varint) and one for the value.
        if (isFirst) {
            output.writeBool(40, isFirst);
        }
        if (!isid.equals("")) {
            output.writeString(41, isid);
        }
        if (sort != 0L) {
            output.writeInt64(42, sort);
        }
        if (version != 0L) {
            output.writeInt64(43, version);
        }
        if (reqListenEvents != null && reqListenEvents.length > 0) {
            for (int i = 0; i < reqListenEvents.length; i++) {
                ReqListenEvent element = reqListenEvents[i];
                if (element != null) {
                    output.writeMessage(44, element);
                }
            }
        }
        if (reqChannelInfo != null && reqChannelInfo.length > 0) {
            for (int i = 0; i < reqChannelInfo.length; i++) {
                ChannelInfo element = reqChannelInfo[i];
                if (element != null) {
                    output.writeMessage(45, element);
                }
            }
        }
        if (channelId != 0L) {
            output.writeInt64(46, channelId);
        }
        if (!cityCode.equals("")) {
            output.writeString(47, cityCode);
        }
        if (!entryPage.equals("")) {
            output.writeString(48, entryPage);
        }
        if (!extension.equals("")) {
            output.writeString(49, extension);
        }
        if (!schannel.equals("")) {
            output.writeString(50, schannel);
        }
        if (!sourceId.equals("")) {
            output.writeString(51, sourceId);
        }
        if (scriptId != 0L) {
            output.writeInt64(52, scriptId);
        }
        // Like the other repeated strings, shareIds writes one field-53 record per non-null entry.
        // Its tag, 426, takes two bytes for every entry.
        if (shareIds != null && shareIds.length > 0) {
            for (int i = 0; i < shareIds.length; i++) {
                String element = shareIds[i];
                if (element != null) {
                    output.writeString(53, element);
                }
            }
        }
        if (!themeId.equals("")) {
            output.writeString(54, themeId);
        }
        if (!article.equals("")) {
            output.writeString(55, article);
        }
        if (!code.equals("")) {
            output.writeString(56, code);
        }
        super.writeTo(output);
    }

    /**
     * Adds up, with the same checks as writeTo, the bytes that writeTo will produce. Example: type
     * "get" costs 1 tag byte, 1 length byte and 3 data bytes, so 5. Adding count 5 adds 1 tag byte
     * and 1 value byte, for a total of 7.
     */
    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, type);
        }
        if (!action.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, action);
        }
        if (time != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, time);
        }
        if (count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, count);
        }
        if (articleIds != null && articleIds.length > 0) {
            for (int i = 0; i < articleIds.length; i++) {
                String element = articleIds[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(5, element);
                }
            }
        }
        if (!articleId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, articleId);
        }
        // computeMessageSize adds the tag, the length varint and the nested size. Example: a
        // reqArticle holding only title "Hi" is 4 bytes inside, plus 1 length byte and 1 tag byte,
        // so 6. Computing the nested size here also stores it in the nested message, which writeTo
        // then uses as the length prefix.
        if (reqArticle != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, reqArticle);
        }
        if (!userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, userId);
        }
        if (offset != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, offset);
        }
        if (!speakerId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, speakerId);
        }
        if (!url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, url);
        }
        if (!categoryId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, categoryId);
        }
        if (!goodsId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, goodsId);
        }
        if (!source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, source);
        }
        if (!orderId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, orderId);
        }
        if (!priceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, priceId);
        }
        if (!userName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, userName);
        }
        // status uses tag 144 (field 18), which takes two bytes. A status of 1 therefore costs 3
        // bytes, and a negative status costs 12.
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, status);
        }
        if (!keyword.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, keyword);
        }
        if (!content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(20, content);
        }
        if (!subId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(21, subId);
        }
        // Each template adds its own tag, length and body. Null elements add nothing, just as
        // writeTo skips them, which keeps the two methods in agreement.
        if (templates != null && templates.length > 0) {
            for (int i = 0; i < templates.length; i++) {
                TemplateInfo element = templates[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(22, element);
                }
            }
        }
        if (!subName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(23, subName);
        }
        if (!subCategoryId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(24, subCategoryId);
        }
        if (subIds != null && subIds.length > 0) {
            for (int i = 0; i < subIds.length; i++) {
                String element = subIds[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(25, element);
                }
            }
        }
        if (!dayListenId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(26, dayListenId);
        }
        if (!columnId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(27, columnId);
        }
        if (!folderSid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(28, folderSid);
        }
        if (folderItemSids != null && folderItemSids.length > 0) {
            for (int i = 0; i < folderItemSids.length; i++) {
                String element = folderItemSids[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(29, element);
                }
            }
        }
        if (reqFolders != null && reqFolders.length > 0) {
            for (int i = 0; i < reqFolders.length; i++) {
                TimedStringMessage element = reqFolders[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(30, element);
                }
            }
        }
        if (reqFolderItems != null && reqFolderItems.length > 0) {
            for (int i = 0; i < reqFolderItems.length; i++) {
                ItemMessage element = reqFolderItems[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(31, element);
                }
            }
        }
        if (userActions != null && userActions.length > 0) {
            for (int i = 0; i < userActions.length; i++) {
                UserActionItem element = userActions[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(32, element);
                }
            }
        }
        if (reqBook != null && reqBook.length > 0) {
            for (int i = 0; i < reqBook.length; i++) {
                ArticleMessage element = reqBook[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(33, element);
                }
            }
        }
        if (!bookId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(34, bookId);
        }
        if (reqListenItems != null && reqListenItems.length > 0) {
            for (int i = 0; i < reqListenItems.length; i++) {
                ItemMessage element = reqListenItems[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(35, element);
                }
            }
        }
        if (reqListenCategorys != null && reqListenCategorys.length > 0) {
            for (int i = 0; i < reqListenCategorys.length; i++) {
                TimedStringMessage element = reqListenCategorys[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(36, element);
                }
            }
        }
        if (reqListenRelations != null && reqListenRelations.length > 0) {
            for (int i = 0; i < reqListenRelations.length; i++) {
                ListenRelation element = reqListenRelations[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(37, element);
                }
            }
        }
        if (!traceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(38, traceId);
        }
        if (index != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(39, index);
        }
        if (isFirst) {
            size += CodedOutputByteBufferNano.computeBoolSize(40, isFirst);
        }
        if (!isid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(41, isid);
        }
        if (sort != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(42, sort);
        }
        if (version != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(43, version);
        }
        // For reqListenEvents (tag 354) and reqChannelInfo (tag 362), each element's size comes
        // from its own type's size computation. That nested size plus two tag bytes and the length
        // varint gives each record's cost.
        if (reqListenEvents != null && reqListenEvents.length > 0) {
            for (int i = 0; i < reqListenEvents.length; i++) {
                ReqListenEvent element = reqListenEvents[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(44, element);
                }
            }
        }
        if (reqChannelInfo != null && reqChannelInfo.length > 0) {
            for (int i = 0; i < reqChannelInfo.length; i++) {
                ChannelInfo element = reqChannelInfo[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(45, element);
                }
            }
        }
        if (channelId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(46, channelId);
        }
        if (!cityCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(47, cityCode);
        }
        if (!entryPage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(48, entryPage);
        }
        if (!extension.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(49, extension);
        }
        if (!schannel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(50, schannel);
        }
        if (!sourceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(51, sourceId);
        }
        if (scriptId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(52, scriptId);
        }
        if (shareIds != null && shareIds.length > 0) {
            for (int i = 0; i < shareIds.length; i++) {
                String element = shareIds[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(53, element);
                }
            }
        }
        if (!themeId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(54, themeId);
        }
        if (!article.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(55, article);
        }
        // code is the last known field. A field added to writeTo needs a matching term in this
        // sum, or the computed size will no longer match the bytes written.
        if (!code.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(56, code);
        }
        return size;
    }

    /**
     * Reads tags until tag 0 and assigns each known field. Every case label is a wire tag, the
     * field number shifted left three bits plus the wire type. For example, 24 is field 3 as a
     * varint and 42 is field 5 as a length-delimited value. Single values are overwritten by later
     * records, arrays gain new entries at the end, and reqArticle is merged into the instance it
     * already has.
     */
    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Unknown tags, including any a newer sender adds, are skipped and discarded.
                // parseUnknownField returns false on an end-group tag, which ends this message.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    type = input.readString();
                    break;
                }
                case 18: {
                    action = input.readString();
                    break;
                }
                case 24: {
                    time = input.readInt64();
                    break;
                }
                case 32: {
                    count = input.readInt32();
                    break;
                }
                // getRepeatedFieldArrayLength counts consecutive field-5 records and rewinds to
                // the first one. Example: 1 existing id and 2 new records give an array of length
                // 3. Index 1 reads a string and consumes the next tag, and index 2 reads the last
                // string and leaves the following tag for the outer loop. Records of the same
                // field split by other fields are handled run by run, each run appended.
                case 42: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = articleIds == null ? 0 : articleIds.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(articleIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    articleIds = newArray;
                    break;
                }
                case 50: {
                    articleId = input.readString();
                    break;
                }
                // The existing reqArticle is reused rather than replaced. A second field-7 record
                // therefore merges into the first: its values overwrite single fields, its covers
                // are appended, and fields it lacks keep the first record's values.
                case 58: {
                    if (reqArticle == null) {
                        reqArticle = new ArticleInfoMessage();
                    }
                    input.readMessage(reqArticle);
                    break;
                }
                case 66: {
                    userId = input.readString();
                    break;
                }
                case 72: {
                    offset = input.readInt32();
                    break;
                }
                case 82: {
                    speakerId = input.readString();
                    break;
                }
                case 90: {
                    url = input.readString();
                    break;
                }
                case 98: {
                    categoryId = input.readString();
                    break;
                }
                case 106: {
                    goodsId = input.readString();
                    break;
                }
                case 114: {
                    source = input.readString();
                    break;
                }
                case 122: {
                    orderId = input.readString();
                    break;
                }
                // Tag 130 is field 16 as a string. It is the first tag in this message that takes
                // two varint bytes on the wire.
                case 130: {
                    priceId = input.readString();
                    break;
                }
                case 138: {
                    userName = input.readString();
                    break;
                }
                // Tag 144 is field 18 as a varint. readInt32 decodes the varint and keeps its low
                // 32 bits, so a sign-extended ten-byte negative value decodes back to the original
                // int.
                case 144: {
                    status = input.readInt32();
                    break;
                }
                case 154: {
                    keyword = input.readString();
                    break;
                }
                case 162: {
                    content = input.readString();
                    break;
                }
                case 170: {
                    subId = input.readString();
                    break;
                }
                // Each record becomes a new TemplateInfo, and readMessage reads the length and
                // then fills the new element from exactly that many bytes. Example: an empty
                // templates array and 2 consecutive records give an array of length 2. Index 0 is
                // read and the next tag consumed, and index 1 is read last. The count from
                // getRepeatedFieldArrayLength is at least 1, so the final index is always in
                // range.
                case 178: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 178);
                    int i = templates == null ? 0 : templates.length;
                    TemplateInfo[] newArray = new TemplateInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(templates, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TemplateInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TemplateInfo();
                    input.readMessage(newArray[i]);
                    templates = newArray;
                    break;
                }
                case 186: {
                    subName = input.readString();
                    break;
                }
                case 194: {
                    subCategoryId = input.readString();
                    break;
                }
                case 202: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 202);
                    int i = subIds == null ? 0 : subIds.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(subIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    subIds = newArray;
                    break;
                }
                case 210: {
                    dayListenId = input.readString();
                    break;
                }
                case 218: {
                    columnId = input.readString();
                    break;
                }
                case 226: {
                    folderSid = input.readString();
                    break;
                }
                case 234: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 234);
                    int i = folderItemSids == null ? 0 : folderItemSids.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(folderItemSids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    folderItemSids = newArray;
                    break;
                }
                // Tag 242 is field 30. These folder records are appended after any already held,
                // so merging two requests keeps both sets of folders.
                case 242: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 242);
                    int i = reqFolders == null ? 0 : reqFolders.length;
                    TimedStringMessage[] newArray = new TimedStringMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(reqFolders, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TimedStringMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TimedStringMessage();
                    input.readMessage(newArray[i]);
                    reqFolders = newArray;
                    break;
                }
                case 250: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 250);
                    int i = reqFolderItems == null ? 0 : reqFolderItems.length;
                    ItemMessage[] newArray = new ItemMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(reqFolderItems, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ItemMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ItemMessage();
                    input.readMessage(newArray[i]);
                    reqFolderItems = newArray;
                    break;
                }
                case 258: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 258);
                    int i = userActions == null ? 0 : userActions.length;
                    UserActionItem[] newArray = new UserActionItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(userActions, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UserActionItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new UserActionItem();
                    input.readMessage(newArray[i]);
                    userActions = newArray;
                    break;
                }
                // Tag 266 is field 33. Each ArticleMessage is created fresh per record, so entries
                // never share state with one another or with elements from an earlier merge.
                case 266: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 266);
                    int i = reqBook == null ? 0 : reqBook.length;
                    ArticleMessage[] newArray = new ArticleMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(reqBook, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ArticleMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ArticleMessage();
                    input.readMessage(newArray[i]);
                    reqBook = newArray;
                    break;
                }
                case 274: {
                    bookId = input.readString();
                    break;
                }
                case 282: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 282);
                    int i = reqListenItems == null ? 0 : reqListenItems.length;
                    ItemMessage[] newArray = new ItemMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(reqListenItems, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ItemMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ItemMessage();
                    input.readMessage(newArray[i]);
                    reqListenItems = newArray;
                    break;
                }
                case 290: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 290);
                    int i = reqListenCategorys == null ? 0 : reqListenCategorys.length;
                    TimedStringMessage[] newArray = new TimedStringMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(reqListenCategorys, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TimedStringMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TimedStringMessage();
                    input.readMessage(newArray[i]);
                    reqListenCategorys = newArray;
                    break;
                }
                case 298: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 298);
                    int i = reqListenRelations == null ? 0 : reqListenRelations.length;
                    ListenRelation[] newArray = new ListenRelation[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(reqListenRelations, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ListenRelation();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ListenRelation();
                    input.readMessage(newArray[i]);
                    reqListenRelations = newArray;
                    break;
                }
                // Tag 306 is field 38 as a string. From here on, the fields interleave strings,
                // varints and repeated messages, and each tag's low three bits tell which reader
                // applies.
                case 306: {
                    traceId = input.readString();
                    break;
                }
                // Tag 312 is field 39 as a varint. 320 (isFirst), 336 (sort) and 344 (version)
                // follow as varints too.
                case 312: {
                    index = input.readInt32();
                    break;
                }
                case 320: {
                    isFirst = input.readBool();
                    break;
                }
                case 330: {
                    isid = input.readString();
                    break;
                }
                case 336: {
                    sort = input.readInt64();
                    break;
                }
                case 344: {
                    version = input.readInt64();
                    break;
                }
                // Tag 354 is field 44, and reqListenEvents uses the same append pattern as the
                // other repeated message fields.
                case 354: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 354);
                    int i = reqListenEvents == null ? 0 : reqListenEvents.length;
                    ReqListenEvent[] newArray = new ReqListenEvent[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(reqListenEvents, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ReqListenEvent();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ReqListenEvent();
                    input.readMessage(newArray[i]);
                    reqListenEvents = newArray;
                    break;
                }
                case 362: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 362);
                    int i = reqChannelInfo == null ? 0 : reqChannelInfo.length;
                    ChannelInfo[] newArray = new ChannelInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(reqChannelInfo, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChannelInfo();
                    input.readMessage(newArray[i]);
                    reqChannelInfo = newArray;
                    break;
                }
                // Tag 368 is field 46 as a varint, read as a full 64-bit value into channelId.
                case 368: {
                    channelId = input.readInt64();
                    break;
                }
                case 378: {
                    cityCode = input.readString();
                    break;
                }
                case 386: {
                    entryPage = input.readString();
                    break;
                }
                case 394: {
                    extension = input.readString();
                    break;
                }
                case 402: {
                    schannel = input.readString();
                    break;
                }
                case 410: {
                    sourceId = input.readString();
                    break;
                }
                case 416: {
                    scriptId = input.readInt64();
                    break;
                }
                // Tag 426 is field 53. Like articleIds, subIds and folderItemSids, shareIds
                // appends one string per consecutive record.
                case 426: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 426);
                    int i = shareIds == null ? 0 : shareIds.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(shareIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    shareIds = newArray;
                    break;
                }
                case 434: {
                    themeId = input.readString();
                    break;
                }
                case 442: {
                    article = input.readString();
                    break;
                }
                // Tag 450 is field 56, the highest field known here. Any larger field number
                // reaches the default branch and is skipped.
                case 450: {
                    code = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Fills a fresh request from the whole byte array and returns it. Malformed or truncated input
     * raises InvalidProtocolBufferNanoException instead of returning a partly filled request.
     */
    public static ArticleRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ArticleRequest(), data);
    }
}
