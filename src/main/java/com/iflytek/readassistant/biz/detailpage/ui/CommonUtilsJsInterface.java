/*
 * Exposes methods to page JavaScript. Getters answer with small JSON strings built by
 * RequestParamBuilder: user id and profile, app version, day or night skin, font size, and the
 * page data handed over between pages. Actions take a JSON params string read with JsonUtils.
 * startBrowser and startLogin go through a login check with callbacks that hold this object,
 * sharePicture and savePicture post tasks to the main thread, and saveFile asks for storage
 * permission first. injectWebViewClientOptionDone pushes client-side results back into the page by
 * calling its onClientOptionDone function.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.user.SessionDialogs;
import com.iflytek.readassistant.dependency.font.FontSetting;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 公共能力的js接口实现
 *
 */
public class CommonUtilsJsInterface extends BaseJsInterface {

    private static final String TAG = "CommonUtilsJsInterface";

    public static final String CURRENT_SKIN_MODE = "currentSkinMode";
    public static final String CURRENT_FONT_SIZE = "currentFontSize";

    // 用户信息字段
    private static final String USER_ID = "userId";
    private static final String SID = "sid";
    private static final String USER_NAME = "userName";
    private static final String NICK_NAME = "nickName";
    private static final String USER_PIC = "userPic";
    private static final String SIGNATURE = "signature";

    private static final String VERSION = "version";

    private static final String TYPE_LOGIN_SUCCESS = "loginSuccess";

    private static final String TYPE = "type";

    // 页面间传递的参数
    private static final String PAGE_DATA = "pageData";

    // 预跳转详情参数
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String CAN_PLAY = "canPlay";
    private static final String CAN_ADD = "canAdd";
    private static final String CAN_SHARE = "canShare";
    private static final String CAN_SHOW_MORE = "canShowMore";

    // 登录完成后是否让当前页面刷新
    private static final String REFRESH_CURRENT_PAGE_AFTER_LOGIN = "refreshCurrentPageAfterLogin";

    // 是否需要登录
    private static final String NEED_LOGIN = "needLogin";

    // 登录用的token
    private static final String TOKEN = "token";

	private static final String DATA = "data";


    private static final String IMAGE_URL = "imageUrl";

    private static final String FILE_URL = "fileUrl";
    private static final String FILE_TYPE = "fileType";
    private static final String FILE_TYPE_IMAGE = "image";


    /**
     * Set by the host through setPageData and returned unchanged by getPageData; null until set.
     */
    private String mPageData;

    public CommonUtilsJsInterface(Context context, WebView webView) {
        super(context, webView);
    }

    /**
     * 设置页面间传递的数据
     */
    public CommonUtilsJsInterface setPageData(String pageData) {
        // Returns this so the call can be chained right after construction.
        mPageData = pageData;

        return this;
    }

    /**
     * 获取用户ID
     *
     * @return 用户id
     */
    @JavascriptInterface
    public String getUserId() {
        // With no logged-in user the id stays null and is still passed to the builder under the
        // userId key.
        String userId = null;
        UserInfo user = LoginManager.getInstance().getUserInfo();
        if (null != user) {
            userId = user.getUserId();
        }
        return RequestParamBuilder.create().put(USER_ID, userId).buildString();
    }

    /**
     * 获取页面间传递的数据
     */
    @JavascriptInterface
    public String getPageData() {
        return mPageData;
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closePage() {

    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        // All fields stay null when nobody is logged in; the set of JSON keys is the same either
        // way.
        String userId = null;
        String sid = null;
        String userName = null;
        String nickName = null;
        String userPic = null;
        String signature = null;

        UserInfo user = LoginManager.getInstance().getUserInfo();
        if (null != user) {
            userId = user.getUserId();
            sid = user.getSessionId();
            userName = user.getUserName();
            nickName = user.getNickName();
            userPic = user.getFigureUrl();
            signature = user.getSignature();
        }

        return RequestParamBuilder.create().put(USER_ID, userId).put(SID, sid)
                .put(USER_NAME, userName).put(NICK_NAME, nickName)
                .put(USER_PIC, userPic).put(SIGNATURE, signature).buildString();
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    @JavascriptInterface
    public String getVersion() {
        String version = NetworkUtils.getVersionName();

        String result = RequestParamBuilder.create().put(VERSION, version).buildString();

        return result;
    }


    /**
     * 获取当前的皮肤模式
     */
    @JavascriptInterface
    public String getCurrentSkinMode() {
        // Maps the day-mode flag to the strings day or night.
        String res = NightModeManager.getInstance(ReadAssistantApp.getAppContext()).isDayMode() ? "day" : "night";
        String result = RequestParamBuilder.create().put(CURRENT_SKIN_MODE, res).buildString();

        return result;
    }


    /**
     * 获取当前的字体大小
     */
    @JavascriptInterface
    public String getCurrentFontSize() {
        // The value is whatever FontSetting.getFontMode() returns, passed on unconverted.
        String result = RequestParamBuilder.create()
                .put(CURRENT_FONT_SIZE, FontSetting.getInstance().getFontMode()).buildString();

        return result;
    }

    /**
     * 预跳转详情
     *
     */
    @JavascriptInterface
    public void startBrowser(String params) {
    	// Missing keys fall back to defaults: the four button flags to false, and needLogin and
    	// refreshCurrentPageAfterLogin to true. For example, {"url":"u","canPlay":true} opens u
    	// with only the play button shown, after a login check.
    	String url = JsonUtils.getString(params, URL);
    	String title = JsonUtils.getString(params, TITLE);
    	boolean canPlay = JsonUtils.getBoolean(params, CAN_PLAY, false);
    	boolean canAdd = JsonUtils.getBoolean(params, CAN_ADD, false);
    	boolean canShare = JsonUtils.getBoolean(params, CAN_SHARE, false);
    	boolean canShowMore = JsonUtils.getBoolean(params, CAN_SHOW_MORE, false);
    	boolean needLogin = JsonUtils.getBoolean(params, NEED_LOGIN, true);
    	
    	boolean refreshCurrentPageAfterLogin = JsonUtils.getBoolean(params,
    			REFRESH_CURRENT_PAGE_AFTER_LOGIN, true);
    	
    	String pageData = JsonUtils.getString(params, PAGE_DATA);
    	
    	// Each boolean maps to show-with-action or not-shown; no other flag value is produced
    	// here.
    	DetailPageFlag play = canPlay ? DetailPageFlag.FLAG_SHOW_WITH_ACTION
                : DetailPageFlag.FLAG_NOT_SHOW;
        DetailPageFlag add = canAdd ? DetailPageFlag.FLAG_SHOW_WITH_ACTION
                : DetailPageFlag.FLAG_NOT_SHOW;
        DetailPageFlag share = canShare ? DetailPageFlag.FLAG_SHOW_WITH_ACTION
                : DetailPageFlag.FLAG_NOT_SHOW;
        DetailPageFlag showMore = canShowMore ? DetailPageFlag.FLAG_SHOW_WITH_ACTION
                : DetailPageFlag.FLAG_NOT_SHOW;

        // The page source is always ACTIVITY_URL for pages opened from JavaScript.
        final BrowserData browserData = BrowserData.create().setTitle(title).setUrl(url)
                .setShareFlag(share).setAddFlag(add).setPlayFlag(play)
                .setMoreFlag(showMore).setPageData(pageData).setPageSource(PageSourceType.ACTIVITY_URL);
        
        // With needLogin, the launch is handed to LoginThenBrowseCallback together with the built
        // data and the refresh choice; otherwise the browser opens at once from mContext.
        if (needLogin) {
            SessionDialogs.checkLogin(new LoginThenBrowseCallback(this, refreshCurrentPageAfterLogin, browserData));
        } else {
        	ActivityLauncher.startBrowser(mContext, browserData);
        }
    }

    /**
     * 启动登录Activity
     */
    @JavascriptInterface
    public void startLogin(String params) {
    	// The token, null when the key is missing, goes to LoginTokenCallback for use after the
    	// login check.
    	String token = JsonUtils.getString(params, TOKEN);
    	SessionDialogs.checkLogin(new LoginTokenCallback(this, token));
    }


    /**
     * 分享网页H5页面里的图片
     */
    @JavascriptInterface
    public void sharePicture(String params) {
        String imageUrl = JsonUtils.getString(params, IMAGE_URL);
        Logger.d(TAG, "sharePicture()| imageUrl = " + imageUrl);

        // Proceeds only when the context is an Activity; otherwise the call is silently dropped.
        if (!(mContext instanceof Activity)) {
            return;
        }

        // JavaScript interface methods are called on a background thread, so the share work is
        // posted to the main thread.
        MainThread.getHandler().post(new SharePictureTask(this, imageUrl));
    }

    /**
     * 保存文件
     */
    @JavascriptInterface
    public void saveFile(String params) {
        final String fileUrl = JsonUtils.getString(params, FILE_URL);
        String fileType = JsonUtils.getString(params, FILE_TYPE);
        Logger.d(TAG, "saveFile()| fileUrl = " + fileUrl + ", fileType = " + fileType);

        // 目前只支持保存图片
        if (FILE_TYPE_IMAGE.equals(fileType)) {
            // Reached only for the image type; StoragePermissionCallback keeps the URL for use
            // once permission is granted.
            StoragePermissionHelper.requestStoragePermission(mContext, new StoragePermissionCallback(this, fileUrl));
        } else {
            // Any other type, including a missing fileType, ends here.
            ToastHelper.show(mContext, "暂不支持该类型文件保存");
        }
    }

    /**
     * 向该H5页面注入客户端处理后的字段
     * @param jsonData json字符串
     */
    final void injectWebViewClientOptionDone(String jsonData) {
        // Does nothing when no web view is attached.
        if (mWebView != null) {
            Logger.d(TAG, "injectWebViewClientOptionDone()| jsonString = " + jsonData);
            // 转义后放入js单引号字符串
            String escaped = jsonData == null ? null
                    : jsonData.replace("\\", "\\\\").replace("'", "\\'");
            // Backslashes are doubled before quotes are escaped, so the backslash added before a
            // quote is not doubled again; for example it's becomes it\'s inside the single-quoted
            // argument. A null payload is concatenated as the text null, giving
            // onClientOptionDone('null').
            mWebView.loadUrl("javascript:onClientOptionDone('" + escaped + "')");
        }
    }

    /**
     * 保存图片到本地
     * @param imgUrl 图片url
     */
    public void savePicture(String imgUrl) {
        // Empty or null URLs stop here with a toast; otherwise the save runs in SavePictureTask on
        // the main thread.
        if (StringUtils.isEmpty(imgUrl)) {
            ToastHelper.show(mContext, "图片地址为空");
            return;
        }

        MainThread.getHandler().post(new SavePictureTask(this, imgUrl));
    }

}
