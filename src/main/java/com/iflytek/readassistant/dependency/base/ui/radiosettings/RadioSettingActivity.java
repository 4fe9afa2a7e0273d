/*
 * Reads the title, option list and current index from the launching Intent, then inflates one row
 * per option with the check mark shown only on the current one. Each row gets a click listener
 * carrying its position. A click posts the chosen option on the settings event bus and closes the
 * page, so the caller learns the result only through that event, not through an activity result.
 * onCreate must have filled options before any click can reach onOptionSelected.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;

import java.util.List;

/**
 * 单选设置页
 * <p>
 * 参数：EXTRA_TITLE标题，EXTRA_LIST选项（ArrayList&lt;RadioOption&gt;），EXTRA_INDEX当前选中的下标。
 * 点击一项后在EventBusChannel.COPY_READ_SETTING频道发送RadioSettingEvent并关闭页面；没有选项时直接关闭。
 */
public class RadioSettingActivity extends BaseActivity {

    /**
     * Kept after onCreate because onOptionSelected needs both the list and the starting index.
     */
    private List<RadioOption> options;
    private int selectedIndex;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_radio_item_setting);
        Intent intent = getIntent();
        options = (List<RadioOption>) intent.getSerializableExtra("EXTRA_LIST");
        // Defaults to 0, so without the extra the first row is checked; an index outside the list
        // checks no row.
        selectedIndex = intent.getIntExtra("EXTRA_INDEX", 0);
        if (options == null || options.isEmpty()) {
            finish();
            return;
        }
        PageTitleView titleView = (PageTitleView) findViewById(R.id.page_title_view);
        String title = intent.getStringExtra("EXTRA_TITLE");
        // Without a title extra the page keeps whatever title its layout gives it.
        if (title != null) {
            titleView.setTitle(title);
        }
        ViewGroup container = (ViewGroup) findViewById(R.id.radio_setting_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < options.size(); i++) {
            View item = inflater.inflate(R.layout.ra_view_setting_radio_button, container, false);
            ((TextView) item.findViewById(R.id.radio_item_label)).setText(options.get(i).getLabel());
            // INVISIBLE rather than GONE keeps the check mark's space, so the labels line up
            // across rows.
            item.findViewById(R.id.radio_item_check).setVisibility(i == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            item.setOnClickListener(new RadioItemClickListener(this, i));
            container.addView(item);
        }
    }

    /**
     * 选中第index项
     */
    final void onOptionSelected(int index) {
        EventBusHelper.getBus(EventBusChannel.COPY_READ_SETTING)
                .post(new RadioSettingEvent(options.get(index), index != selectedIndex));
        finish();
    }
}
