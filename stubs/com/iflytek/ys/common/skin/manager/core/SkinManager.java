/* Stand-in for the maker's shared library (com.iflytek.ys): a small skin manager. A skin is "default"
 * (the app's own resources) or a skin file; views bound through SkinHelper take their resources
 * through the current skin and are re-applied when another skin is loaded. */
package com.iflytek.ys.common.skin.manager.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.SkinLoadListener;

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
 * 支持的属性：background、src（ImageView）、textColor（TextView）。
 * 皮肤状态和绑定的View只在主线程读写。
 */
public final class SkinManager {
    private static final String DEFAULT_SKIN = "default";

    private static volatile SkinManager instance;

    /** 当前皮肤名 */
    private String currentSkinName = DEFAULT_SKIN;
    /** 当前皮肤的替换表："类型/资源名" -> Integer颜色 或 String引用（"类型/资源名"） */
    private Map<String, Object> currentSkin = new HashMap<String, Object>();
    /** 绑定了皮肤属性的View：属性名 -> 资源id */
    private final WeakHashMap<View, Map<String, Integer>> boundViews = new WeakHashMap<View, Map<String, Integer>>();

    private SkinManager() {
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
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * 记下view的皮肤属性并按当前皮肤应用；withChildren为true时子孙View已绑定的属性也重新应用（供SkinHelper用）
     */
    public void bind(View view, Map<String, Integer> attrs, boolean withChildren) {
        if (!attrs.isEmpty()) {
            Map<String, Integer> bound = boundViews.get(view);
            if (bound == null) {
                bound = new LinkedHashMap<String, Integer>();
                boundViews.put(view, bound);
            }
            bound.putAll(attrs);
        }
        apply(view, withChildren);
    }

    private void apply(View view, boolean withChildren) {
        applyBound(view);
        if (withChildren && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), true);
            }
        }
    }

    private void applyBound(View view) {
        Map<String, Integer> attrs = boundViews.get(view);
        if (attrs == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : attrs.entrySet()) {
            applyAttr(view, entry.getKey(), entry.getValue());
        }
    }

    private void applyAttr(View view, String attrName, int resId) {
        Resources resources = view.getResources();
        Object skinValue = resolve(resources, resId);
        if ("background".equals(attrName)) {
            if (skinValue instanceof Integer) {
                view.setBackgroundColor((Integer) skinValue);
            } else {
                view.setBackgroundResource(resourceId(resources, resId, skinValue));
            }
        } else if ("src".equals(attrName) && view instanceof ImageView) {
            if (skinValue instanceof Integer) {
                ((ImageView) view).setImageDrawable(new ColorDrawable((Integer) skinValue));
            } else {
                ((ImageView) view).setImageResource(resourceId(resources, resId, skinValue));
            }
        } else if ("textColor".equals(attrName) && view instanceof TextView) {
            if (skinValue instanceof Integer) {
                ((TextView) view).setTextColor((Integer) skinValue);
            } else {
                ColorStateList colors = resources.getColorStateList(resourceId(resources, resId, skinValue));
                ((TextView) view).setTextColor(colors);
            }
        }
    }

    /**
     * 当前皮肤对资源resId的替换：Integer颜色、String引用，或null（用应用自身的资源）
     */
    private Object resolve(Resources resources, int resId) {
        if (currentSkin.isEmpty()) {
            return null;
        }
        try {
            String key = resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId);
            return currentSkin.get(key);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static int resourceId(Resources resources, int resId, Object reference) {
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
