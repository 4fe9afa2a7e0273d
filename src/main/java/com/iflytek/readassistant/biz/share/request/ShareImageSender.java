/*
 * Builds an ACTION_SEND intent for a share channel, starts it and returns whether the activity
 * could be started. Both send methods refuse channels that name a platform and pick the target app
 * through newIntent. Before attaching a bitmap they turn it into a content URI with saveImage.
 * start turns any launch failure into false instead of throwing.
 */
package com.iflytek.readassistant.biz.share.request;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 把分享内容发给渠道。分享SDK的平台（微信、微博、QQ）没有可用的SDK，不能发送；没有平台的渠道是能接收分享
 * 意图的应用，用ACTION_SEND打开它（componentName为“包名:Activity类名”）
 */
public final class ShareImageSender {

    private static final String TAG = "ShareImageSender";

    /**
     * 发送标题、链接和描述；有图片时一起发送
     *
     * @return 是否已发出
     */
    public boolean send(Context context, ShareChannel channel, String title, String url, String desc,
                        Bitmap image) {
        // A channel with a platform set is refused before any text or image work is done, so
        // nothing is written to the media store for it.
        if (channel.getPlatform() != null) {
            Logger.w(TAG, "send() | no share sdk for " + channel.getPlatform());
            return false;
        }
        StringBuilder text = new StringBuilder();
        append(text, title);
        if (url != null && (title == null || !title.contains(url))) {
            append(text, url);
        }
        // A blank description such as "  " is skipped, and any other description is trimmed before
        // it is joined.
        if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(desc.trim())) {
            append(text, desc.trim());
        }
        Intent intent = newIntent(channel);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // If the image is null or saving it fails, the share still goes out as plain text rather
        // than failing.
        Uri imageUri = image == null ? null : saveImage(context, image);
        if (imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        } else {
            intent.setType("text/plain");
        }
        return start(context, intent);
    }

    /**
     * 只发送一张图片
     *
     * @return 是否已发出
     */
    public boolean sendImage(Context context, ShareChannel channel, Bitmap image) {
        if (channel.getPlatform() != null) {
            Logger.w(TAG, "sendImage() | no share sdk for " + channel.getPlatform());
            return false;
        }
        Uri imageUri = image == null ? null : saveImage(context, image);
        // Unlike send, an image-only share has nothing to fall back to. A missing or unsaved image
        // therefore returns false without starting anything.
        if (imageUri == null) {
            return false;
        }
        Intent intent = newIntent(channel);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        return start(context, intent);
    }

    /**
     * Joins non-empty parts with single spaces. For example, "A", "u" and "d" give "A u d", and a
     * null or empty part adds nothing.
     */
    private static void append(StringBuilder text, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (text.length() > 0) {
            text.append(' ');
        }
        text.append(part);
    }

    private static Intent newIntent(ShareChannel channel) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String component = channel.getComponentName();
        // A value like "pkg:cls" is split at the first colon into the package and the activity
        // class. The index must be above 0, so a missing or leading colon falls back to the
        // channel's package name. With no package name either, the intent stays implicit.
        int index = component == null ? -1 : component.indexOf(':');
        if (index > 0) {
            intent.setComponent(new ComponentName(component.substring(0, index), component.substring(index + 1)));
        } else if (!TextUtils.isEmpty(channel.getPackageName())) {
            intent.setPackage(channel.getPackageName());
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 图片存入系统相册，得到可以交给其他应用的地址
     */
    private static Uri saveImage(Context context, Bitmap image) {
        try {
            // insertImage writes the bitmap to the media store titled "share" and returns a URI
            // string, or null on failure. Runtime errors are logged and also give null.
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, "share", null);
            return url == null ? null : Uri.parse(url);
        } catch (RuntimeException e) {
            Logger.e(TAG, "saveImage()", e);
            return null;
        }
    }

    /**
     * Catching the runtime error covers the case where no app handles the intent. The caller then
     * gets false instead of a crash.
     */
    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger.e(TAG, "start() | cannot share", e);
            return false;
        }
    }
}
