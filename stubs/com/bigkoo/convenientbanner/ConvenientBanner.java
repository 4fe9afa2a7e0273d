/* Stand-in for the banner library (com.bigkoo.convenientbanner): a page pager whose pages are built by the
 * caller's holders, with optional looping, automatic turning, manual paging and a row of page dots. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.b.a;
import com.bigkoo.convenientbanner.b.b;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件。setPages后显示数据；startTurning后每隔一段时间翻到下一页，手指按住时暂停。
 * a(boolean)开关循环，b(boolean)开关手动翻页，c(boolean)开关页码圆点，a()停止自动翻页
 *
 * @param <T> 页面数据类型
 */
public class ConvenientBanner<T> extends RelativeLayout {
    /** 循环时虚拟页数为数据数的倍数，从中间开始，左右都能翻很久 */
    private static final int LOOP_MULTIPLE = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<T>();
    private a<T> holderCreator;
    private int[] indicatorRes;
    private boolean canLoop = true;
    private boolean manualPageable = true;
    private boolean turning;
    private long turningInterval;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // The page-count check exists only in this stub. With one page or none, the task stops
            // posting itself but turning stays true, whereas the library's switch task keeps
            // turning whenever turning is set.
            if (turning && data.size() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= viewPager.getAdapter().getCount()) {
                    next = 0;
                }
                viewPager.setCurrentItem(next, true);
                handler.postDelayed(this, turningInterval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ManualViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(ALIGN_PARENT_RIGHT);
        int margin = (int) (10 * context.getResources().getDisplayMetrics().density);
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(indicatorContainer, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * 设置页面：creator为每页创建holder，pages为各页数据（复制一份保存）
     */
    public ConvenientBanner<T> setPages(a<T> creator, List<T> pages) {
        this.holderCreator = creator;
        data.clear();
        if (pages != null) {
            data.addAll(pages);
        }
        resetPager();
        return this;
    }

    /**
     * 设置页码圆点的两张图：[0]未选中，[1]选中
     */
    public ConvenientBanner<T> setPageIndicator(int[] indicatorRes) {
        this.indicatorRes = indicatorRes;
        buildIndicator();
        return this;
    }

    /**
     * 是否循环翻页
     */
    public ConvenientBanner<T> a(boolean canLoop) {
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            resetPager();
        }
        return this;
    }

    /**
     * 是否允许手指翻页
     */
    public ConvenientBanner<T> b(boolean manualPageable) {
        this.manualPageable = manualPageable;
        return this;
    }

    /**
     * 是否显示页码圆点
     */
    public ConvenientBanner<T> c(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * 每隔interval毫秒自动翻到下一页
     */
    public ConvenientBanner<T> startTurning(long interval) {
        handler.removeCallbacks(turnTask);
        turningInterval = interval;
        turning = true;
        handler.postDelayed(turnTask, interval);
        return this;
    }

    /**
     * 停止自动翻页
     */
    public void a() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Touch pauses and resumes turning only on ACTION_DOWN, ACTION_UP and ACTION_CANCEL here,
        // while the library's banner also resumes turning on ACTION_OUTSIDE.
        if (turning && action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnTask);
        } else if (turning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningInterval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningInterval);
        }
    }

    private boolean isLooping() {
        return canLoop && data.size() > 1;
    }

    private void resetPager() {
        viewPager.setAdapter(new PageAdapter());
        viewPager.setCurrentItem(isLooping() ? data.size() * (LOOP_MULTIPLE / 2) : 0, false);
        buildIndicator();
    }

    private void buildIndicator() {
        indicatorContainer.removeAllViews();
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            indicatorContainer.addView(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorRes == null || indicatorRes.length < 2 || data.isEmpty()) {
            return;
        }
        int current = viewPager.getCurrentItem() % data.size();
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ((ImageView) indicatorContainer.getChildAt(i)).setImageResource(
                    i == current ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return isLooping() ? data.size() * LOOP_MULTIPLE : data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            T item = data.get(position % data.size());
            View view;
            if (holderCreator != null) {
                b<T> holder = holderCreator.a();
                view = holder.a(getContext());
                holder.a(getContext(), item);
            } else {
                view = new View(getContext());
            }
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 不允许手动翻页时不响应滑动
     */
    private final class ManualViewPager extends ViewPager {
        ManualViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }
}
