/*
 * Row holder for the scan results list. It looks up the row's title, icon, path, check box, hint
 * and root views once, when the holder is created, so LocalDocAdapter can fill them on each bind
 * without searching the view tree again. It also keeps the owning fragment.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

/**
 * 本地文档列表项的ViewHolder
 */
final class LocalDocViewHolder extends RecyclerView.ViewHolder {
    final LocalDocumentScanFragment owner;
    TextView titleText;
    ImageView icon;
    TextView pathText;
    /**
     * An ImageView, not a checkable widget: the checked look is shown with setSelected.
     */
    ImageView checkBox;
    TextView hintText;
    LinearLayout rootLayout;

    public LocalDocViewHolder(LocalDocumentScanFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        titleText = (TextView) itemView.findViewById(R.id.doc_title);
        icon = (ImageView) itemView.findViewById(R.id.doc_icon);
        pathText = (TextView) itemView.findViewById(R.id.doc_path);
        checkBox = (ImageView) itemView.findViewById(R.id.doc_check_box);
        hintText = (TextView) itemView.findViewById(R.id.doc_hint);
        // The whole row is the click target that LocalDocAdapter wires to DocItemClickListener.
        rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
    }
}
