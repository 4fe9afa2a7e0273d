/*
 * Maps a location parameter to a page and opens it through ActivityLauncher. The copy-read
 * settings page needs no data. The three column pages need a column id taken from the extra
 * parameter, which is parsed by parseColumnId and passed as a ColumnInfo in the launch bundle.
 */
package com.iflytek.readassistant.biz.actionprotocol.jump;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandler;
import com.iflytek.readassistant.biz.column.ui.ColumnHistoryActivity;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity;
import com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

/**
 * 跳转协议（jump）：参数location为目标页面，栏目页面的栏目id在extra（JSON，如{"columnId":"42"}）中。
 * location：column_rank 排行榜栏目，column_history 往期栏目，day_listen 天天听，copy_read_setting 复制朗读设置
 */
public final class JumpHandler implements ProtocolHandler {
    private static final String TAG = "JumpHandler";

    @Override
    public boolean handleImpl(Map<String, String> paramMap) {
        String location = paramMap == null ? null : paramMap.get("location");
        Logger.d(TAG, "handleImpl()| location = " + location);
        if (TextUtils.isEmpty(location)) {
            return false;
        }
        // Checked first because this page takes no column id, so a missing extra does not block
        // it.
        if ("copy_read_setting".equals(location)) {
            return open(CopyReadSettingActivity.class, null);
        }
        Class<? extends Activity> target;
        if ("column_rank".equals(location)) {
            target = RankArticleActivity.class;
        } else if ("column_history".equals(location)) {
            target = ColumnHistoryActivity.class;
        } else if ("day_listen".equals(location)) {
            target = DayListenActivity.class;
        } else {
            Logger.d(TAG, "handleImpl()| unknown location");
            return false;
        }
        // Column pages cannot open without a column id; a missing, undecodable or malformed extra
        // ends in false.
        String columnId = parseColumnId(paramMap.get("extra"));
        if (TextUtils.isEmpty(columnId)) {
            Logger.d(TAG, "handleImpl()| no columnId");
            return false;
        }
        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setColumnId(columnId);
        Bundle data = new Bundle();
        // The target column activities read the column from this key.
        data.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
        return open(target, data);
    }

    /**
     * Every page is started from the application context with the given bundle, which may be null.
     */
    private static boolean open(Class<? extends Activity> target, Bundle data) {
        return ActivityLauncher.startActivity(ReadAssistantApp.getAppContext(), target, data);
    }

    /**
     * extra中的栏目id；extra在协议地址中已解码，直接传入的参数可能仍是编码后的文本
     */
    private static String parseColumnId(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        // Text not starting with "{" is taken as URL-encoded, e.g.
        // "%7B%22columnId%22%3A%2242%22%7D" decodes to {"columnId":"42"}.
        String json = extra.trim();
        if (!json.startsWith("{")) {
            try {
                json = URLDecoder.decode(json, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return null;
            }
        }
        try {
            // The null fallback makes a missing key give null, not "". A numeric value such as
            // {"columnId":42} still yields "42".
            return new JSONObject(json).optString("columnId", null);
        } catch (JSONException e) {
            Logger.d(TAG, "parseColumnId()| bad extra " + extra);
            return null;
        }
    }
}
