/*
 * Opens the copy-read dialog with text to read aloud. The text comes from the content parameter if
 * present, otherwise from the first clipboard item. readClipboard is the fallback source, and the
 * handler reports false when neither source gives text.
 */
package com.iflytek.readassistant.biz.actionprotocol.dispatch.handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandler;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Map;

/**
 * 朗读剪贴板的协议（clipboard）：取剪贴板中的文字，打开复制朗读框；参数content给出时读它而不读剪贴板
 */
public final class ClipboardHandler implements ProtocolHandler {
    private static final String TAG = "ClipboardHandler";

    @Override
    public boolean handleImpl(Map<String, String> paramMap) {
        Context context = ReadAssistantApp.getAppContext();
        String content = paramMap == null ? null : paramMap.get("content");
        // The content parameter takes precedence; the clipboard is read only when it is missing or
        // empty.
        if (TextUtils.isEmpty(content)) {
            content = readClipboard(context);
        }
        Logger.d(TAG, "handleImpl()| content = " + content);
        // Both sources empty means false and no dialog.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        Intent intent = new Intent(context, CopyReadDialogActivity.class);
        // The action and the two extras are what CopyReadDialogActivity reads; is_show_content is
        // always true here.
        intent.setAction("action_clipboard");
        intent.putExtra("clipboard_info", content);
        intent.putExtra("is_show_content", true);
        // Needed because the context is the application context, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return ActivityLauncher.startActivityWithIntent(context, intent);
    }

    /**
     * Returns null when there is no clipboard service, no primary clip, or a clip with no items;
     * otherwise it returns the first item's text.
     */
    private static String readClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText also turns URI or intent items into text, so non-text clips still produce a
        // string.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }
}
