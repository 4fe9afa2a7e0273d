/*
 * Handles clicks on CopyReadSettingActivity. Each of the two switches flips its preference, marks
 * the activity as changed by the user, refreshes it and records events. The text-limit row opens
 * RadioSettingActivity with the limit options and the current selection.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;

final class CopyReadSettingClickListener implements View.OnClickListener {

	final CopyReadSettingActivity activity;

	CopyReadSettingClickListener(CopyReadSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View source) {
		switch (source.getId()) {
		case R.id.btn_switch_read_copy_link: {
			// The new state is the negation of the stored preference; it is recorded under IF10001
			// as "true" or "false".
			boolean enable = !CopyReadPrefs.isReadCopyLink();
			CopyReadPrefs.setReadCopyLink(enable);
			activity.userChanged = true;
			activity.refreshState();
			DataStatisticsHelper
					.recordOpEvent("FT10006");
			DataStatisticsHelper.recordOpEventBuilder(
					"IF10001",
					DripEventBuilder.create().put(
							"d_state",
							String.valueOf(enable)));
			break;
		}

		case R.id.btn_switch_read_copy_text: {
			boolean enable = !CopyReadPrefs.isReadCopyText();
			CopyReadPrefs.setReadCopyText(enable);
			activity.userChanged = true;
			activity.refreshState();

			DataStatisticsHelper
					.recordOpEvent("FT10007");
			DataStatisticsHelper.recordOpEventBuilder(
					"IF10002",
					DripEventBuilder.create().put(
							"d_state",
							String.valueOf(enable)));
			break;
		}

		// indexOfOption falls back to index 0 when the stored limit is not among the options.
		case R.id.layout_copy_read_text_limit_setting: {
			Bundle args = new Bundle();
			args.putString("EXTRA_TITLE", "字数范围");
			args.putSerializable("EXTRA_LIST",
					TextLimitOptions.getOptions());
			args.putInt("EXTRA_INDEX",
					TextLimitOptions.indexOfOption(CopyReadPrefs
							.getCopyTextLimit()));
			ActivityLauncher.startActivity(activity,
					RadioSettingActivity.class, args);
			break;
		}
		default:
			break;
		}
	}
}
