/*
 * Feeds a list of column entries to the screen, creating one of three row kinds by item type: a
 * column card, an empty placeholder or a column info header. Each getView call rebinds the row,
 * passes the adapter's needRefresh flag to the card as its history mode, and reapplies the skin.
 * The adapter also serves as the view of an ArticleListPresenter, attached when the adapter is
 * built and detached in destroy.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleDetailContract;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListPresenter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 栏目页面列表适配器
 */
public final class ColumnListAdapter extends BaseListAdapter<ColumnArticleItemView2, ArticleItem> implements ArticleDetailContract {

    // 是否为往期模式
    private boolean needRefresh;

    public ColumnListAdapter(Context context) {
        super(context);
    }

    /**
     * Once set, the flag is never cleared here, so every card bound afterwards is shown in history
     * mode.
     */
    public final void markDirty() {
        needRefresh = true;
    }

    @Override
    protected final long getItemId(int position, ListItem<ArticleItem> column) {
        // Stable ids come from the data's hashCode, so two entries with equal data share an id; -1
        // stands for a missing item or missing data.
        return column == null ? -1 : column.data == null ? -1 : column.data.hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type values must stay within 0 to 2 to match the count of 3 below, since the list only
        // hands back a recycled view of the same type.
        return dataSource.getItem(position).type;
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ListItem<ArticleItem> listItem = dataSource.getItem(position);
        View view = convertView;

        // A new row is built only when there is no recycled one; a recycled view is reused as it
        // is and only rebound below.
        if (view == null) {

            switch (listItem.type) {

                // 栏目item
                case 0:
                    view = new ColumnView(context);
                    break;

                // 占位view
                case 1:
                    view = LayoutInflater.from(context).
                            inflate(R.layout.ra_view_home_column_empty_item, null);
                    break;

                // 栏目信息item
                case 2:
                    view = new ColumnInfoView(context);
                    break;
            }
        }

        if (view instanceof ColumnView) {
            ColumnView columnView = (ColumnView) view;
            // History mode must be set before bindColumn, because the card picks its title text
            // from it during binding.
            columnView.setHistoryMode(needRefresh);
            columnView.bindColumn(listItem.data);
        } else if (view instanceof ColumnInfoView) {
            ColumnInfoView columnInfoView = (ColumnInfoView) view;
            // Info rows need non-null data, since its column info is read directly.
            columnInfoView.bindColumnInfo(listItem.data.getColumnInfo());
        }
        SkinManager.getInstance().applySkin(view, true);
        return view;
    }

    /**
     * 刷新每个栏目view的显示
     */
    @Override
    public final void refreshVisibleItems() {
        if (listView != null) {
            int firstPosition = listView.getFirstVisiblePosition();
            int lastPosition = listView.getLastVisiblePosition();
            // Adapter positions map to child indexes by subtracting the first visible position,
            // e.g. positions 3 to 5 are children 0 to 2; only column cards are refreshed.
            for (int position = firstPosition; position <= lastPosition; position++) {
                View view = listView.getChildAt(position - firstPosition);
                if (view instanceof ColumnView) {
                    ((ColumnView) view).refreshItemStates();
                }
            }
        }
    }

    ////////////////////////////////////// MVP //////////////////////////////////////

    private ArticleListPresenter presenter = new ArticleListPresenter();

    {
        // Runs after the presenter field initializer above, since instance initializers run in
        // textual order, so presenter is already set when the adapter attaches itself.
        presenter.attachView(this);
    }

    @Override
    public void showToast(String message) {
        ToastHelper.show(context, message);
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onLoadError(String message) {

    }

    @Override
    public void destroy() {
        super.destroy();
        // The presenter is nulled after detaching, so a second destroy skips it.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
