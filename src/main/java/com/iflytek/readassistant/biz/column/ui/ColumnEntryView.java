/*
 * Shows up to eight column tiles in two rows of four, built from ColumnManager's current column
 * list. The whole grid is rebuilt when a ColumnsChangedEvent arrives on the COLUMN channel. It
 * only receives these events between attach and detach, when it is registered. Every tile shares
 * one ColumnEntryItemListener created with this view.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.request.ColumnManager;
import com.iflytek.readassistant.biz.column.request.ColumnsChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.Collection;
import java.util.List;

/**
 * 栏目专区 入口 栏目列表， 最多能看到八个栏目 4x2
 */
public class ColumnEntryView extends FrameLayout
{
	private LinearLayout firstRow;

	private LinearLayout secondRow;

	private ColumnEntryListener itemListener = new ColumnEntryItemListener(
			this);

	public ColumnEntryView(Context context)
	{
		this(context, null, 0);
	}

	public ColumnEntryView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		LayoutInflater.from(context)
				.inflate(R.layout.ra_view_column_entry, this);
		firstRow = (LinearLayout) findViewById(R.id.column_entry_first_row);
		secondRow = (LinearLayout) findViewById(R.id.column_entry_second_row);
		populateEntries();
	}

	private void populateEntries()
	{
		// Clears both rows first so a rebuild replaces the old tiles instead of adding more. If
		// the list is empty the rows stay empty and the second row keeps its earlier visibility.
		firstRow.removeAllViews();
		secondRow.removeAllViews();
		List<ColumnInfo> columnInfos = ColumnManager.getInstance().getColumns();
		if (!CollectionUtils.isEmpty((Collection) columnInfos))
		{
			int size = columnInfos.size();
			// Visibility follows the total list size, null entries included; more than four shows
			// the second row.
			secondRow
					.setVisibility(size > 4 ? View.VISIBLE : View.GONE);
			for (int index = 0; index < size; index++)
			{
				ColumnInfo columnInfo = columnInfos.get(index);
				// A null entry is skipped but still uses its index, so a null at index 2 leaves
				// the first row with three tiles.
				if (columnInfo == null)
				{
					continue;
				}
				// 位置按列表下标计算，超过两行不再展示
				if (index >= 8)
				{
					break;
				}
				ColumnEntryItemView view = new ColumnEntryItemView(
						getContext());
				view.setColumnInfo(columnInfo);
				view.setListener(itemListener);
				// Each tile is a quarter of the screen width, for example 1080 / 4 = 270 pixels;
				// -2 is WRAP_CONTENT for the height.
				int itemWidth = NetworkUtils.getScreenWidth() / 4;
				LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
						itemWidth, -2);
				if (index < 4)
				{
					firstRow.addView(view, itemLayoutParams);
				}
				else
				{
					secondRow.addView(view, itemLayoutParams);
				}
			}

			// Runs after all tiles are added, so the new tiles get the current skin.
			SkinManager.getInstance().applySkin(this, true);
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Registration here is paired with unregistration on detach, so rebuilds happen only while
		// the view is in a window.
		EventBusHelper.register(this, EventBusChannel.COLUMN);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		EventBusHelper.unregister(this, EventBusChannel.COLUMN);
	}

	/**
	 * Runs on the main thread, which the view changes in populateEntries need.
	 */
	public void onEventMainThread(ColumnsChangedEvent event)
	{
		populateEntries();
	}
}
