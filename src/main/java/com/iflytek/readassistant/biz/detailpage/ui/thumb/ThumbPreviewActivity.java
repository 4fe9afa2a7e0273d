/*
 * Full-screen swipeable gallery with skinning turned off. onCreate reads the image list and the
 * starting position from the ThumbDataHolder singleton rather than from intent extras. Null
 * entries are dropped and the rest are wrapped as ThumbItems; if none remain, it toasts and
 * finishes. The items feed a ThumbPagerAdapter on a PhotoViewPager. Package-visible fields such as
 * pageIndexView, viewPager, adapter and loaded are shared with ThumbPageChangeListener and
 * ThumbAdapterListener, which both hold this activity.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.iflytek.drip.photoview.PhotoViewPager;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class ThumbPreviewActivity extends BaseActivity {
    // 页码控件
    TextView pageIndexView;

    // viewpager
    PhotoViewPager viewPager;
    ThumbPagerAdapter adapter;

    // 保存原图按钮
    private TextView savePicButton;

    // 图集items
    private List<ThumbItem> thumbItems;
    private int currentPosition;

    boolean loaded = false;

    // page切换监听器
    private ViewPager.OnPageChangeListener pageChangeListener = new ThumbPageChangeListener(this);

    // item事件监听
    ThumbItemListener adapterListener = new ThumbAdapterListener(this);
    
    @Override
    protected final boolean isFullScreen() {
        return true;
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_thumb_preview);

        // init model, 读取图集参数
        boolean parseParams = false;
        Intent intent = getIntent();
        // The intent is only checked for presence; the gallery data itself comes from
        // ThumbDataHolder.
        if (intent == null) {
            parseParams = false;
        } else {
            thumbItems = new ArrayList<ThumbItem>();
            // 设置当前展示图片位置
            currentPosition = ThumbDataHolder.getInstance().getCurrentPosition();
            // 设置图集数据列表
            List<ArticleImageInfo> picList = ThumbDataHolder.getInstance().getImageList();
            // 对数据有效性做个检查，没有图片数据或所有图片数据都无效，判定参数为错误
            if (CollectionUtils.isEmpty(picList)) {
                parseParams = false;
            } else {
                // 图片数据列表存在，有一条及以上图片
                for (ArticleImageInfo oneImageInfo : picList) {
                    // Null entries are skipped, so the list [a, null, b] gives two pages and
                    // positions index the filtered list.
                    if (oneImageInfo != null) {
                        thumbItems.add(new ThumbItem(oneImageInfo));
                    }
                }
                // 过滤数据后，若图集数据为空，则判定参数为错误
                if (CollectionUtils.isEmpty(thumbItems)) {
                    parseParams = false;
                } else {
                    // 图集数据有效，图集解析成功
                    parseParams = true;
                }
            }
        }

        // 参数有问题，则不继续展示图集
        if (!parseParams) {
            // Reached for a missing intent, an empty or null list, and a list holding only nulls.
            showToast("解析图集失败");
            finish();
            return;
        }

        viewPager = (PhotoViewPager) findViewById(R.id.thumb_viewpager);
        pageIndexView = (TextView) findViewById(R.id.thumb_page_index);
        savePicButton = (TextView) findViewById(R.id.thumb_save_pic_btn);

        viewPager.setOnPageChangeListener(pageChangeListener);
        // Sets a 5 dp gap between pages, converted to pixels for the device density.
        viewPager.setPageMargin(DimensionUtils.dp2px(ThumbPreviewActivity.this, 5.0));
        // The activity is passed twice: once as the owner the listener reports to, and once as the
        // Context for the permission request.
        savePicButton.setOnClickListener(new ThumbSaveClickListener(this, ThumbPreviewActivity.this));

        adapter = new ThumbPagerAdapter(ThumbPreviewActivity.this);

        adapter.setItemListener(adapterListener);
        viewPager.setAdapter(adapter);

        // Data and count are set separately, but both come from the same filtered list, so they
        // agree.
        adapter.setData(thumbItems);
        adapter.setCount(thumbItems.size());
        // 设置初始的展示位置
        if (currentPosition < 0 || currentPosition >= thumbItems.size()) {
            currentPosition = 0;
        }
        // Runs after setAdapter, because the pager needs its adapter before it can move to a page.
        viewPager.setCurrentItem(currentPosition);
    }
}
