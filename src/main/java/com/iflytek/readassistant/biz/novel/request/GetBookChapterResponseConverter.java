/*
 * Turns the chapter reply into a ListResult of BookChapter objects plus the hasMore flag,
 * converting each chapter entry with JsonUtils.
 */
package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.data.model.ListResult;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.entity.BookChapterInfo;
import com.iflytek.readassistant.dependency.generated.proto.entity.BookChapterResponse;
import com.iflytek.readassistant.route.data.entity.BookChapter;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送 protobuf 消息对应的返回信息转换器
 */
final class GetBookChapterResponseConverter extends ProtobufResultHandler {

	GetBookChapterResponseConverter(Callback callback) {
		super(callback);
	}

	@Override
	protected Object parseResult(Object response) {
		BookChapterResponse chapterResponse = (BookChapterResponse) response;

		ListResult listResult = new ListResult<>();
		BookChapterInfo[] chapterInfoList = chapterResponse.chapters;

		// A null chapters array yields a null list, while an empty array yields an empty list.
		List<BookChapter> chapterList = null;
		if (chapterInfoList != null) {
			chapterList = new ArrayList<>();
			for (BookChapterInfo chapterInfo : chapterInfoList) {
				BookChapter chapter = JsonUtils.toBookChapter(chapterInfo);
				// Entries that convert to null are dropped, so the list can be shorter than the
				// reply: 50 entries with 2 nulls give 48 chapters.
				if (chapter == null) {
					continue;
				}
				chapterList.add(chapter);
			}
		}

		listResult.setList(chapterList);
		listResult.setHasMore(chapterResponse.hasMore);
		return listResult;
	}
}
