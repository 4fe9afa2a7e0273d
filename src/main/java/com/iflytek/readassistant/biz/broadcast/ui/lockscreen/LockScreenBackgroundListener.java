/*
 * Glide request listener that paints the lock-screen background. On success it uses the loaded
 * bitmap, and on failure a bundled default picture. In both cases the picture sits under a
 * ColorDrawable of the given color, the two stacked in a LayerDrawable set on
 * activity.lockScreenRoot.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.listenreader.R;

final class LockScreenBackgroundListener
        implements RequestListener {

    final LockScreenActivity activity;

    final int color;

    LockScreenBackgroundListener(final LockScreenActivity activity, final int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public final boolean onException(final Exception e, final Object model, final Target target, final boolean isFirstResource) {
        // Returning true tells Glide the failure has been handled, so the target's own failure
        // handling is not invoked.
        Bitmap blurBg = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ra_ic_lockscreen_default_bg);
        Drawable drawable = new BitmapDrawable(blurBg);
        Drawable colorDrawable = new ColorDrawable(color);
        activity.lockScreenRoot.setBackgroundDrawable(new LayerDrawable(new Drawable[] { drawable, colorDrawable }));
        return true;
    }

    @Override
    public final boolean onResourceReady(final Object element, final Object model, final Target target, final boolean isFirdtResource, final boolean isMemoryCache) {
        // Returning false lets Glide also deliver the bitmap to the request's target after the
        // background has been set.
        Bitmap cp = Bitmap.createBitmap((Bitmap) element);
        Drawable colorDrawable = new ColorDrawable(color);
        activity.lockScreenRoot.setBackgroundDrawable(new LayerDrawable(new Drawable[] { new BitmapDrawable(cp), colorDrawable }));
        return false;
    }
}
