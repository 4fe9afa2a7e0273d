/*
 * Supplies the rows of the novel mall list from the shared data source. Each list item's `type`
 * decides both the view type and the row view that gets built: title rows (1–3), a placeholder
 * (4), a recommended-books grid (5), an empty hint (6), or a novel item (any other type). Data is
 * then bound by checking which view class the row turned out to be. The recommended-book list and
 * the item action listener are supplied from outside through their setters.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.novel.ui.novelmall.view.ListTitleHintView;
import com.iflytek.readassistant.biz.novel.ui.novelmall.view.RecommendBookView;
import com.iflytek.readassistant.biz.search.ui.item.NovelItemView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.listener.ItemActionListener;
import com.iflytek.ys.common.skin.manager.SkinHelper;

import java.util.List;

public final class NovelMallAdapter extends BaseListAdapter<Object, ArticleItem> {

    /**
     * One list shared by every recommended-books row. Each binding passes it to RecommendBookView,
     * and it stays null until setItems is called.
     */
    private List<ContentSource> items;
    ItemActionListener<ArticleItem> listener;

    public NovelMallAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemViewType(int position) {
        // The list item's own type is returned, so ListView only recycles a convertView into a row
        // of the same type. That is why the binding below can rely on instanceof.
        return dataSource.getItem(position).type;
    }

    @Override
    public final int getViewTypeCount() {
        // Android requires every value returned by getItemViewType to lie from 0 to this count
        // minus one. Seven therefore covers types 0 to 6; any larger type value would break
        // recycling.
        return 7;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ListItem listItem = dataSource.getItem(position);
        int itemType = listItem.type;

        View itemView;
        // convertView为空时按类型创建新View，否则复用convertView
        if (null != convertView) {
            itemView = convertView;
        } else {
            Context context = parent.getContext();
            // Types 1, 2 and 3 share ListTitleHintView and differ only in the text bound later.
            // The default branch also catches type 0 and any unexpected type, turning it into a
            // novel item.
            switch (itemType) {
                case 1:
                case 2:
                case 3:
                    itemView = new ListTitleHintView(context);
                    break;
                case 4:
                    itemView = LayoutInflater.from(context).inflate(R.layout.ra_view_recommend_book_placeholder, null);
                    break;
                case 5:
                    itemView = new RecommendBookView(context);
                    break;
                case 6:
                    itemView = LayoutInflater.from(context).inflate(R.layout.ra_view_home_column_hot_empty_item, null);
                    break;
                default:
                    itemView = new NovelItemView(context);
                    break;
            }
        }

        // 初始化数据
        if (itemView instanceof ListTitleHintView) {
            ListTitleHintView hintView = (ListTitleHintView) itemView;
            // Type 1 and type 3 both get the "热门推荐" title, but only type 3 shows the "换一换" action.
            // Its listener gets this adapter, the row position and the hint view.
            switch (itemType) {
                case 1:
                case 3:
                    hintView.setTitle("热门推荐");
                    if (itemType == 3) {
                        hintView.setActionText("换一换");
                        hintView.setActionClickListener(new HotRefreshClickListener(this, position, hintView));
                    }
                    break;
                case 2:
                    hintView.setTitle("经典书籍");
                    break;
                default:
                    break;
            }
        }
        if (itemView instanceof NovelItemView) {
            NovelItemView documentItemView = ((NovelItemView) itemView);
            // The default view type assumes listItem.data is an ArticleItem, so a row of another
            // type with different data would fail this cast.
            ArticleItem article = (ArticleItem) listItem.data;
            ContentSource source = article.getContentSource();
            documentItemView.bindData(source);
            // A new click listener is attached on every bind, so a recycled row always reports the
            // item it currently shows.
            documentItemView.setOnClickListener(new NovelItemClickListener(this, listItem));
        } else if (itemView instanceof RecommendBookView) {
            ((RecommendBookView) itemView).setBooks(items);
        }

        // Skin attributes are reapplied after binding on both new and recycled rows.
        SkinHelper.with(itemView).apply(true);
        return itemView;
    }

    @Override
    protected final long getItemId(int position, ListItem listItem) {
        // Ids are plain positions, so they change whenever rows are inserted or removed.
        return position;
    }

    public final void setItems(List<ContentSource> items) {
        this.items = items;
    }

    public final void setListener(ItemActionListener<ArticleItem> listener) {
        this.listener = listener;
    }
}
