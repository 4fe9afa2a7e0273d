package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 文件浏览页的“开始朗读(n)”：导入选中的文件并朗读第一个
 */
final class AddButtonClickListener implements View.OnClickListener {
    final ExplorerFragment fragment;

    AddButtonClickListener(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<String> paths = new ArrayList<String>();
        if (fragment.entries != null) {
            for (Map<String, Object> entry : fragment.entries) {
                if (Boolean.TRUE.equals(entry.get("isChecked"))) {
                    paths.add((String) entry.get("path"));
                }
            }
        }
        if (paths.isEmpty()) {
            ToastHelper.show(fragment.getContext(), "请至少选择一个文件");
            return;
        }
        DataStatisticsHelper.recordOpEventBuilder("FT01003",
                DripEventBuilder.create().put("d_scene", "0").put("d_name", String.valueOf(paths.size())));
        fragment.playFiles(paths);
    }
}
