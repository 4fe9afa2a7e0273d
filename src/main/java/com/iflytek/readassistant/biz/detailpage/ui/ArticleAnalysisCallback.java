/*
 * Receives the outcome of a page analysis started from the browser activity. Either way it first
 * dismisses the activity's loading dialog. On success it hands the result to the optional listener
 * and refreshes the subscribe hint; on failure it shows a failure toast.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.contentgenerate.model.AnalysisResult;
import com.iflytek.readassistant.biz.contentgenerate.model.ArticleAnalysisListener;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 文章解析回调事件
 *
 */
final class ArticleAnalysisCallback implements ArticleAnalysisListener {

	final BrowserActivity activity;
	
	/**
	 * Optional follow-up for a successful result; may be null, in which case success only closes
	 * the dialog and updates the hint.
	 */
	final AnalysisResultListener callback;
	
	ArticleAnalysisCallback(BrowserActivity activity, AnalysisResultListener callback){
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
    public final void onAnalysisSuccess(AnalysisResult result) {
		activity.hideLoadingDialog();
    	if(callback != null){
    		callback.onResult(result);
    	}
    	// Runs on every success, even when no listener was given.
    	activity.updateSubscribeHint();
    }
    
    @Override
    public final void onAnalysisFailed(String code, String desc) {
    	activity.hideLoadingDialog();
    	ToastHelper.show(activity, R.string.ra_web_analysix_fail);
	}
}
