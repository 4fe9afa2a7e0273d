/*
 * Adapter that feeds ContentSource novels to LocalNovelSearchItemView rows. It also holds the
 * state its item click listener reads: displayMode and the cancelled flag. The constructor
 * registers the row view type and routes clicks on the row root to LocalNovelItemClickListener.
 * Each row is told at bind time whether the adapter is in normal mode, and row ids come from the
 * hash of the content id.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.search.ui.item.LocalNovelSearchItemView;
import com.iflytek.readassistant.dependency.base.ui.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.listener.OnItemViewClickListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 本地小说适配器
 */
public final class LocalNovelSearchAdapter extends MultiTypeAdapter {

    @Override
    protected final long getDataItemId(Object item) {
        return getNovelItemId((ContentSource) item);
    }

    @Override
    protected final void bindView(View view, Object data, int position, int groupPosition) {
        LocalNovelSearchItemView itemView = (LocalNovelSearchItemView) view;
        final ContentSource datai = (ContentSource) data;

        Logger.d("LocalNovelsSearchAdapter", "onBindView()");
        // The second argument is true only while displayMode is NORMAL.
        itemView.refreshData(datai, DisplayMode.NORMAL == displayMode);
    }

    /**
     * itemClickListener is declared further down but is already set here, because field
     * initializers run before the constructor body.
     */
    public LocalNovelSearchAdapter(Context context) {
        super(context);
        registerView(LocalNovelSearchItemView.class)
                .setViewClickListener(R.id.local_novel_search_item_root, itemClickListener);
    }

    private ItemListener itemListener;

    /**
     * @param itemListener the itemListener to set
     */
    public final void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Set to false by the item click listener before each chapter load. The cancel listener and
     * load callback receive this adapter.
     */
    boolean cancelled;

    private static long getNovelItemId(ContentSource item) {
        Logger.d("LocalNovelsSearchAdapter", "getItemId()");
        // Falls back to -1 when getId or hashCode throws, for example on a null id. Items whose id
        // strings share a hash code get the same row id.
        long itemId = -1;
        try {
            itemId = item.getId().hashCode();
        } catch (Exception e) {
            // just return default id
        }
        return itemId;
    }

    /**
     * Starts in NORMAL mode. Any other value makes taps open the detail page instead of loading
     * chapters.
     */
    int displayMode = DisplayMode.NORMAL;

    public final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    private OnItemViewClickListener<ContentSource> itemClickListener = new LocalNovelItemClickListener(this);
}
