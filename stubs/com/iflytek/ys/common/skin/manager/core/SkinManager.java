/* Stand-in for the maker's shared library (com.iflytek.ys): a small skin manager. A skin is "default"
 * (the app's own resources) or a skin file; views bound through SkinHelper take their resources
 * through the current skin and are re-applied when another skin is loaded. */
package com.iflytek.ys.common.skin.manager.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.SkinChangeListener;
import com.iflytek.ys.common.skin.manager.SkinLoadListener;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.log.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

/**
 * 皮肤管理。
 * <p>
 * 皮肤文件是UTF-8的properties文本，每行把应用的一个资源换成皮肤值，键为"类型/资源名"，值为颜色或应用的另一个资源：
 * <pre>
 * color/ra_color_content=#FF9A9A9A
 * drawable/ra_layout_bg_loading_day_listen=@drawable/ra_layout_bg_loading_night_listen
 * </pre>
 * 皮肤文件中没有的资源按应用自身的资源显示。"default"皮肤即全部用应用自身的资源。
 * 内置属性：background、src（ImageView）、textColor（TextView）、drawShadow（ShadowImageView）；
 * 其他属性由register注册处理者。实现SkinChangeListener的View经applySkin后每次换肤都收到回调。
 * 皮肤状态和绑定的View只在主线程读写。
 */
public final class SkinManager {
    private static final String TAG = "SkinManager";
    private static final String DEFAULT_SKIN = "default";

    private static volatile SkinManager instance;

    private Context context;
    /** 当前皮肤名 */
    private String currentSkinName = DEFAULT_SKIN;
    /** 当前皮肤的替换表："类型/资源名" -> Integer颜色 或 String引用（"类型/资源名"） */
    private Map<String, Object> currentSkin = new HashMap<String, Object>();
    /** 属性名 -> 处理者 */
    private final Map<String, SkinAttrHandler> handlers = new HashMap<String, SkinAttrHandler>();
    /** 绑定了皮肤属性的View：属性名 -> 属性 */
    private final WeakHashMap<View, Map<String, SkinAttr>> boundViews = new WeakHashMap<View, Map<String, SkinAttr>>();
    /** 自己处理换肤的View */
    private final WeakHashMap<View, Boolean> changeListeners = new WeakHashMap<View, Boolean>();

    private SkinManager() {
        handlers.put("background", new SkinAttrHandler() {
            @Override
            public void apply(View view, int resId, SkinResources resources) {
                view.setBackgroundDrawable(resources.getDrawable(resId));
            }
        });
        handlers.put("src", new SkinAttrHandler() {
            @Override
            public void apply(View view, int resId, SkinResources resources) {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(resources.getDrawable(resId));
                }
            }
        });
        handlers.put("textColor", new SkinAttrHandler() {
            @Override
            public void apply(View view, int resId, SkinResources resources) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(resources.getColorStateList(resId));
                }
            }
        });
        handlers.put("drawShadow", new SkinAttrHandler() {
            @Override
            public void apply(View view, int resId, SkinResources resources) {
                if (view instanceof ShadowImageView) {
                    ((ShadowImageView) view).setShadowColor(resources.getColor(resId));
                }
            }
        });
    }

    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化，getSkinResources按这个context的资源取值
     */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 注册一种皮肤属性的处理者，同名的替换原有的
     */
    public void register(String attrName, SkinAttrHandler handler) {
        handlers.put(attrName, handler);
    }

    /**
     * 按当前皮肤取应用的资源；未init时用最先经applySkin处理的View的应用context
     */
    public SkinResources getSkinResources() {
        if (context == null) {
            throw new IllegalStateException("SkinManager.init() not called and no view skinned yet");
        }
        return new SkinResources(this, context.getResources());
    }

    /**
     * 当前皮肤名："default"或皮肤文件路径
     */
    public String getCurrentSkinName() {
        return currentSkinName;
    }

    /**
     * 按名字加载皮肤，目前只有"default"
     */
    public void loadSkin(String skinName, SkinLoadListener listener) {
        if (DEFAULT_SKIN.equals(skinName)) {
            switchTo(DEFAULT_SKIN, new HashMap<String, Object>(), listener);
        } else if (listener != null) {
            notifyFailed(listener);
        }
    }

    /**
     * 加载皮肤文件。文件读不了或有无法识别的行时回调onFailed，当前皮肤不变
     */
    public void loadSkinFile(String path, SkinLoadListener listener) {
        Map<String, Object> skin;
        try {
            skin = readSkinFile(path);
        } catch (IOException e) {
            skin = null;
        } catch (IllegalArgumentException e) {
            skin = null;
        }
        if (skin == null) {
            if (listener != null) {
                notifyFailed(listener);
            }
            return;
        }
        switchTo(path, skin, listener);
    }

    private static Map<String, Object> readSkinFile(String path) throws IOException {
        Properties properties = new Properties();
        InputStream in = new FileInputStream(path);
        try {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } finally {
            in.close();
        }
        Map<String, Object> skin = new HashMap<String, Object>();
        for (String key : properties.stringPropertyNames()) {
            String value = properties.getProperty(key).trim();
            if (key.indexOf('/') <= 0) {
                throw new IllegalArgumentException("skin key is not type/name: " + key);
            }
            if (value.startsWith("#")) {
                skin.put(key, Color.parseColor(value));
            } else if (value.startsWith("@") && value.indexOf('/') > 1) {
                skin.put(key, value.substring(1));
            } else {
                throw new IllegalArgumentException("skin value is neither colour nor reference: " + value);
            }
        }
        return skin;
    }

    private void switchTo(final String skinName, final Map<String, Object> skin, final SkinLoadListener listener) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                currentSkinName = skinName;
                currentSkin = skin;
                List<View> views = new ArrayList<View>(boundViews.keySet());
                for (View view : views) {
                    applyBound(view);
                }
                List<View> listeners = new ArrayList<View>(changeListeners.keySet());
                for (View view : listeners) {
                    ((SkinChangeListener) view).onSkinChanged();
                }
                if (listener != null) {
                    listener.onSuccess(skinName);
                }
            }
        });
    }

    private void notifyFailed(final SkinLoadListener listener) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onFailed();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThread.getHandler().post(runnable);
        }
    }

    /**
     * 给view绑定皮肤属性（同名的替换原有的），以后换肤时自动重新应用；绑定时不应用
     */
    public void bindAttr(View view, SkinAttr attr) {
        Map<String, SkinAttr> bound = boundViews.get(view);
        if (bound == null) {
            bound = new LinkedHashMap<String, SkinAttr>();
            boundViews.put(view, bound);
        }
        bound.put(attr.getAttrName(), attr);
    }

    /**
     * 按当前皮肤应用view已绑定的属性；withChildren为true时子孙View也一样处理。
     * 处理到的SkinChangeListener会被记下并立即回调一次
     */
    public void applySkin(View view, boolean withChildren) {
        if (view == null) {
            return;
        }
        if (context == null) {
            init(view.getContext());
        }
        applyBound(view);
        if (view instanceof SkinChangeListener) {
            changeListeners.put(view, Boolean.TRUE);
            ((SkinChangeListener) view).onSkinChanged();
        }
        if (withChildren && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i), true);
            }
        }
    }

    private void applyBound(View view) {
        Map<String, SkinAttr> attrs = boundViews.get(view);
        if (attrs == null) {
            return;
        }
        for (SkinAttr attr : new ArrayList<SkinAttr>(attrs.values())) {
            attr.apply(view);
        }
    }

    /**
     * 用按属性名注册的处理者把属性应用到view上（SkinAttr.apply的默认实现）；没有处理者的属性不处理
     */
    public void applyAttr(View view, SkinAttr attr) {
        SkinAttrHandler handler = handlers.get(attr.getAttrName());
        if (handler == null) {
            Logger.d(TAG, "applyAttr() no handler for " + attr.getAttrName());
            return;
        }
        handler.apply(view, attr.getResId(), new SkinResources(this, view.getResources()));
    }

    /**
     * 当前皮肤对资源resId的替换：Integer颜色、String引用，或null（用应用自身的资源）
     */
    Object resolve(Resources resources, int resId) {
        if (currentSkin.isEmpty() || resId == 0) {
            return null;
        }
        try {
            String key = resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId);
            return currentSkin.get(key);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    int resourceId(Resources resources, int resId, Object reference) {
        if (reference instanceof String) {
            String ref = (String) reference;
            int slash = ref.indexOf('/');
            int id = resources.getIdentifier(ref.substring(slash + 1), ref.substring(0, slash),
                    resources.getResourcePackageName(resId));
            if (id != 0) {
                return id;
            }
        }
        return resId;
    }
}
