/*
 * Starts an upload of a user article by handing it, wrapped in UploadArticleRequestCallback, to
 * TaskRunner.runWithUid, which runs the request once a uid is ready.
 */
package com.iflytek.readassistant.biz.statistics;

import com.iflytek.readassistant.biz.data.uid.TaskRunner;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 用于上传用户文章到后台
 */

public final class UploadUserArticleRequestHelper {
	private static final String TAG = "UploadUserArticleRequestHelper";

	/**
	 * 发送请求
	 * 
	 * @param articleInfo  文档信息
	 */
	public final void uploadArticle(ArticleInfo articleInfo) {
		Logger.d(TAG, "sendRequest()| articleInfo= " + articleInfo);

		if (articleInfo == null) {
			// A null article reports "300006" with no callback and sends nothing.
			ErrorNotifier.notifyError(null, "300006", "", -1L);
			return;
		}

		
		TaskRunner.runWithUid(new UploadArticleRequestCallback(UploadUserArticleRequestHelper.this, articleInfo));
	}

}
