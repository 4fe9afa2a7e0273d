/*
 * Shows a non-fullscreen hint that names a site whose content can be read aloud. The site comes
 * from a serialized GuideSiteInfo extra under "EXTRA_GUIDE_SITE_INFO". Taps on the root and on the
 * inner part both go to one shared CopyReadSourceHintClickListener, which reads the guideSiteInfo
 * field when it runs. The screen closes itself as soon as it is paused.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.listenreader.R;

/**
 * 复制朗读引导到原网页页面
 */
public class CopyReadSourceHintActivity extends BaseActivity {

    private FrameLayout rootLayout;
    private LinearLayout partLayout;
    private TextView nameTextView;
    
    /**
     * The listener holds this activity and reads guideSiteInfo at click time, so the field must be
     * set before any view accepts clicks.
     */
    private View.OnClickListener clickListener = new CopyReadSourceHintClickListener(CopyReadSourceHintActivity.this);

    // 传递的网站引导信息
    GuideSiteInfo guideSiteInfo;
    
    @Override
    protected final boolean isFullScreen() {
        return false;
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ra_activity_copy_read_source_hint);

        // 校验参数
        Intent intent = getIntent();
        // With no intent or no site info there is nothing to show, so the screen closes before any
        // view lookup.
        if (intent == null) {
            finish();
            return;
        }
        guideSiteInfo = (GuideSiteInfo) intent.getSerializableExtra("EXTRA_GUIDE_SITE_INFO");
        if (guideSiteInfo == null) {
            finish();
            return;
        }

        rootLayout = (FrameLayout) findViewById(R.id.copy_read_source_hint_root);
        partLayout = (LinearLayout) findViewById(R.id.copy_read_source_hint_part);
        nameTextView = (TextView) findViewById(R.id.copy_read_source_hint_name_textview);
        
        // Root and part share one listener, which tells them apart by view id.
        rootLayout.setOnClickListener(clickListener);
        partLayout.setOnClickListener(clickListener);
        
        // show data
        if (guideSiteInfo != null) {
            // The site name is wrapped in Chinese quotation marks inside the hint sentence.
            String encodeSiteName = "发现能直接朗读的“" + guideSiteInfo.getName() + "”";
            nameTextView.setText(encodeSiteName);
        }
    }

    
    @Override
    protected void onPause() {
        super.onPause();
        // Finishing in onPause makes the hint one-shot: leaving it by any route, such as opening
        // the browse URL, dismisses it instead of keeping it to return to.
        finish();
    }
    
}
