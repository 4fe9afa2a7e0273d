/* Stand-in for the maker's shared library (com.iflytek.ys): a Glide 3 request that is only started when there is
 * something to load. Options are handed to Glide in the order they are given. */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.util.system.ContextHolder;

/**
 * Glide请求的包装：GlideRequestHelper.wrap(Glide.with(context)).load(url).placeholder(..).into(imageView)。
 * 图片源为null或空字符串时不发起请求：into(ImageView)显示error图（没有时为placeholder图），into(Target)回调
 * onLoadFailed（不带图），二者都返回null。asBitmap()须紧跟在load之后
 */
public final class GlideRequestHelper {
    private final RequestManager requestManager;
    /** 发起请求的Glide builder；没有可加载的图片源时为null */
    private GenericRequestBuilder builder;
    private DrawableTypeRequest drawableRequest;
    private boolean optionsGiven;
    private int placeholderId;
    private int errorId;
    private Target pendingTarget;

    private GlideRequestHelper(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static GlideRequestHelper wrap(RequestManager requestManager) {
        return new GlideRequestHelper(requestManager);
    }

    /**
     * 设置图片源：网址、文件路径、资源id（Integer）、Uri、File
     */
    public GlideRequestHelper load(Object model) {
        boolean empty = model == null || (model instanceof CharSequence && ((CharSequence) model).length() == 0);
        if (empty) {
            builder = null;
            drawableRequest = null;
        } else {
            drawableRequest = requestManager.load(model);
            builder = drawableRequest;
        }
        optionsGiven = false;
        return this;
    }

    /**
     * 按默认选项加载：不做渐显动画
     */
    public GlideRequestHelper withDefaultOptions() {
        return dontAnimate();
    }

    /**
     * 按Bitmap加载，须紧跟在load之后
     */
    public GlideRequestHelper asBitmap() {
        if (optionsGiven) {
            throw new IllegalStateException("asBitmap() must follow load()");
        }
        if (drawableRequest != null) {
            builder = drawableRequest.asBitmap();
        }
        return this;
    }

    public GlideRequestHelper dontAnimate() {
        optionsGiven = true;
        if (builder != null) {
            builder.dontAnimate();
        }
        return this;
    }

    public GlideRequestHelper placeholder(int resourceId) {
        optionsGiven = true;
        placeholderId = resourceId;
        if (builder != null) {
            builder.placeholder(resourceId);
        }
        return this;
    }

    public GlideRequestHelper error(int resourceId) {
        optionsGiven = true;
        errorId = resourceId;
        if (builder != null) {
            builder.error(resourceId);
        }
        return this;
    }

    public GlideRequestHelper diskCacheStrategy(DiskCacheStrategy strategy) {
        optionsGiven = true;
        if (builder != null) {
            builder.diskCacheStrategy(strategy);
        }
        return this;
    }

    public GlideRequestHelper listener(RequestListener listener) {
        optionsGiven = true;
        if (builder != null) {
            builder.listener(listener);
        }
        return this;
    }

    public GlideRequestHelper centerCrop() {
        optionsGiven = true;
        if (builder instanceof BitmapRequestBuilder) {
            ((BitmapRequestBuilder) builder).centerCrop();
        } else if (builder instanceof DrawableRequestBuilder) {
            ((DrawableRequestBuilder) builder).centerCrop();
        }
        return this;
    }

    public GlideRequestHelper transform(BitmapTransformation... transformations) {
        optionsGiven = true;
        if (builder instanceof BitmapRequestBuilder) {
            ((BitmapRequestBuilder) builder).transform(transformations);
        } else if (builder instanceof DrawableRequestBuilder) {
            ((DrawableRequestBuilder) builder).transform(transformations);
        }
        return this;
    }

    /**
     * Bitmap的解码格式，只用于asBitmap的请求
     */
    public GlideRequestHelper format(DecodeFormat format) {
        optionsGiven = true;
        if (builder instanceof BitmapRequestBuilder) {
            ((BitmapRequestBuilder) builder).format(format);
        }
        return this;
    }

    /**
     * 设置加载目标，由start()开始加载
     */
    public GlideRequestHelper target(Target target) {
        optionsGiven = true;
        pendingTarget = target;
        return this;
    }

    /**
     * 向target(Target)设置的目标加载
     */
    public Target start() {
        return into(pendingTarget);
    }

    /**
     * 加载到ImageView
     *
     * @return 请求的目标；没有发起请求时为null
     */
    public Target into(ImageView view) {
        if (builder == null) {
            int fallback = errorId != 0 ? errorId : placeholderId;
            if (fallback != 0) {
                view.setImageResource(fallback);
            } else {
                view.setImageDrawable(null);
            }
            return null;
        }
        return builder.into(view);
    }

    /**
     * 加载到自定义目标
     *
     * @return target；没有发起请求时为null
     */
    public <Y extends Target> Y into(Y target) {
        if (builder == null) {
            if (target != null) {
                // 像Glide一样把出错图（没有时用占位图）交给目标
                int fallback = errorId != 0 ? errorId : placeholderId;
                target.onLoadFailed(null, fallback != 0
                        ? ContextHolder.getContext().getResources().getDrawable(fallback) : null);
            }
            return null;
        }
        return (Y) builder.into(target);
    }
}
