/*
 * Adapter for the file browser list. It keeps no row data of its own and reads every row from the
 * owning ExplorerFragment's entries, where each element is looked up by the keys "img", "title",
 * "path", "currentPath" and "isChecked". The "img" value picks the row kind: the back icon gives a
 * parent-directory row, the file or epub icon gives a selectable file row, and any other icon
 * gives a folder row. Checkbox taps on file rows go to an ExplorerCheckClickListener that holds
 * this adapter and the row position.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.novel.controller.local.ImportedFileChecker;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件浏览列表的适配器
 */
public final class ExplorerAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private  List<ExplorerItemHolder> items;
	final ExplorerFragment explorer;

	public ExplorerAdapter(ExplorerFragment fragment, Context context) {
		super();
		explorer = fragment;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<>();
	}

	@Override
	public final int getCount() {
		// Count and items always come straight from the fragment's current entries, so changes to
		// that list show only after the adapter is notified.
		return explorer.entries.size();
	}

	@Override
	public final Object getItem(int position) {
		return explorer.entries.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		ExplorerItemHolder holder = null;

		// View holder pattern: a new row view stores its holder as the tag, and a recycled view
		// reads it back, so the lookups by id run once per row view.
		if (convertView == null) {

			holder = new ExplorerItemHolder(explorer);

			convertView = inflater.inflate(R.layout.ra_fragment_explorer_list_item, null);
			holder.imageView = convertView.findViewById(R.id.imageView);
			holder.titleTextView = convertView.findViewById(R.id.title_textview);
			holder.infoTextView = convertView.findViewById(R.id.info_textview);
			holder.checkBoxPart = convertView.findViewById(R.id.doc_check_box_part);
			holder.checkBox = convertView.findViewById(R.id.doc_check_box);
			holder.docHint = convertView.findViewById(R.id.doc_hint);
			holder.listArrow = convertView.findViewById(R.id.list_arrow);
			holder.filePart = convertView.findViewById(R.id.fl_explorer_file_part);
			holder.backPart = convertView.findViewById(R.id.fl_explorer_back_part);
			holder.backPathText = convertView.findViewById(R.id.fl_explorer_back_path_text);
			holder.rootLayout = convertView.findViewById(R.id.fl_explorer_root_layout);

			convertView.setTag(holder);
		} else {
			holder = (ExplorerItemHolder) convertView.getTag();
		}

		//通过换肤组件设置每项的图标
		SkinHelper.with(holder.imageView)
				.setAttr("background", (int) explorer.entries.get(position).get("img"))
				.apply(false);

		//更新每项绑定的文件名称或者目录名称
		holder.titleTextView.setText((String) explorer.entries.get(position).get("title"));

		// Back rows hide the file part and show the current path instead.
		if (ExplorerFragment.backIcon == (int) explorer.entries.get(position).get("img")) {    //返回父级目录

			holder.filePart.setVisibility(View.GONE);
			holder.backPart.setVisibility(View.VISIBLE);
			//更新当前路径
			holder.backPathText.setText((String) explorer.entries.get(position).get("currentPath"));
		} else if (ExplorerFragment.fileIcon != (int) explorer.entries.get(position).get("img")
				&& ExplorerFragment.epubIcon != (int) explorer.entries.get(position).get("img")) {    //不是  文件 ||  epub文件  就是目录

			holder.filePart.setVisibility(View.VISIBLE);
			holder.backPart.setVisibility(View.GONE);
			holder.checkBoxPart.setVisibility(View.GONE);
			holder.listArrow.setVisibility(View.VISIBLE);
		}else { //至此，就是txt或epub小说文件了

			holder.filePart.setVisibility(View.VISIBLE);
			holder.backPart.setVisibility(View.GONE);

			//显示选择区域
			holder.checkBoxPart.setVisibility(View.VISIBLE);
			holder.listArrow.setVisibility(View.GONE);
			//已导入的文件显示提示，否则显示选择框
			final ImportedFileChecker checker = ImportedFileChecker.getInstance();
			explorer.getContext();
			// A file that ImportedFileChecker reports as imported, looked up by its "path", shows
			// the hint instead of the checkbox, so it cannot be picked from this row.
			if(checker.isImported((String) explorer.entries.get(position).get("path"))){
				holder.docHint.setVisibility(View.VISIBLE);
				holder.checkBox.setVisibility(View.GONE);
			}else {
				holder.docHint.setVisibility(View.GONE);
				holder.checkBox.setVisibility(View.VISIBLE);
			}

			//本来的选中状态
			if((boolean) (explorer.entries.get(position).get("isChecked"))){
				holder.checkBox.setSelected(true);
			}else{
				holder.checkBox.setSelected(false);
			}
			// A new listener is attached on every bind, so it holds the current position and
			// replaces the one from the view's previous row.
			holder.checkBox
					.setOnClickListener(new ExplorerCheckClickListener(this, position));
		}

		items.add(holder);

		// The skin is applied to the whole row after binding, so all of its child views follow the
		// current theme.
		SkinManager.getInstance().applySkin(convertView, true);

		return convertView;
	}

}
