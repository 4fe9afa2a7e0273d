/*
 * RecyclerView adapter for the scan results list in LocalDocumentScanFragment. It holds no data of
 * its own: the item count and every row come straight from the fragment's docItems list, so the
 * list must be re-bound after that list changes. Each row shows a name, a path, an icon chosen by
 * file type, and either an "added" hint or a selectable check box. Each bind also attaches fresh
 * click listeners for the current item and holder.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.file.PathUtils;

/**
 * 书籍列表适配器
 */
final class LocalDocAdapter extends RecyclerView.Adapter {
    final LocalDocumentScanFragment fragment;

    LocalDocAdapter(LocalDocumentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalDocViewHolder viewHolder = (LocalDocViewHolder) holder;
        // Position indexes fragment.docItems directly, so the list must still hold at least
        // position+1 items when this row is bound.
        LocalDocItem detail = fragment.docItems.get(position);

        // 设置书籍名
        viewHolder.titleText.setText(detail.name);

        // 设置全路径
        viewHolder.pathText.setText(detail.path);

        // 设置图标
        int iconId;
        // Only a .epub suffix gets the epub icon; every other path, including pdf and txt files,
        // gets the generic file icon.
        if (PathUtils.hasSuffix(detail.path, ".epub")) {
            iconId = R.drawable.ra_ic_state_explorer_epub;
        } else {
            iconId = R.drawable.ra_ic_state_explorer_file;
        }
        SkinHelper.with(viewHolder.icon).setAttr("src", iconId).apply(false);

        // 添加状态
        if (detail.added) {
            // Rows are recycled, so both branches set visibility explicitly; an added item hides
            // its check box and cannot be selected through it.
            viewHolder.hintText.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        } else {
            viewHolder.hintText.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            if (detail.checked) {
                // The check box is an ImageView whose selected state mirrors item.checked.
                viewHolder.checkBox.setSelected(true);
            } else {
                viewHolder.checkBox.setSelected(false);
            }
        }

        // New listeners are made on every bind so they point at this row's current item, not at
        // whatever the recycled view showed before.
        viewHolder.checkBox.setOnClickListener(new DocCheckClickListener(this, detail));

        viewHolder.rootLayout.setOnClickListener(new DocItemClickListener(this, viewHolder));

        SkinManager.getInstance().applySkin(viewHolder.itemView, true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ra_view_local_doc_item, parent, false);
        return new LocalDocViewHolder(fragment, itemView);
    }

    @Override
    public final int getItemCount() {
        // Reports zero items while docItems is null, which is the case before setupContent creates
        // it.
        return fragment.docItems == null ? 0 : fragment.docItems.size();
    }
}
