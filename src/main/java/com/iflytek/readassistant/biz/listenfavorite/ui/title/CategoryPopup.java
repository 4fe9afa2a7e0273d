/*
 * Shows a full-screen popup at the top of the screen for choosing a document set (播单). A single
 * shared instance comes from getInstance. show builds the PopupWindow and its views the first
 * time, then shows the window, loads the entries and registers on the category channel.
 * loadCategories turns each category into a DocumentTitleItem with its favorite count, marks the
 * one matching DocumentCategoryManager's current category, hands the list to ListManager and sizes
 * the list height. dismiss closes the window, unregisters and clears the shared instance and its
 * context, so the next getInstance call builds a fresh popup.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentCategoryManager;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.common.list.ListManager;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部播单选择 dialog
 */

public class CategoryPopup {

    /**
     * Given to the adapter in show, so list rows can dismiss this popup.
     */
    private DismissCallback dismissCallback = new PopupDismissCallback(this);

    private View popupView;
    private View topPart;
    private ContentListView<Object, DocumentTitleItem> listView;
    private ListManager<Object, DocumentTitleItem> listManager;
    private CategoryAdapter adapter;
    private LinearLayout createButton;
    private LinearLayout manageButton;
    private View maskView;
    /**
     * Null means the window has not been built or has been dismissed. show rebuilds when it is
     * null, and onEventMainThread skips reloading.
     */
    PopupWindow popupWindow;
    CategoryPopupListener listener;
    Context context;

    /**
     * Private, so instances come only from getInstance.
     */
    private CategoryPopup(Context context) {
        this.context = context;
    }

    private static CategoryPopup instance;

    /**
     * Double-checked creation: only the first caller's context is kept. Contexts passed in later
     * calls are ignored until dismiss clears the instance.
     */
    public static CategoryPopup getInstance(Context context) {
        if (instance == null) {
            synchronized (CategoryPopup.class) {
                if (instance == null) {
                    instance = new CategoryPopup(context);
                }
            }
        }
        return instance;
    }

    public final void show(View parent) {
        // The views and listeners are built only while popupWindow is null. Later show calls on
        // the same instance reuse them.
        if (popupWindow == null) {
            popupView = LayoutInflater.from(this.context).inflate(
                    R.layout.ra_view_document_title_pop_category, null);

            topPart = (View) popupView.findViewById(R.id.category_pop_window_top_part);
            createButton = (LinearLayout) popupView
                    .findViewById(R.id.category_pop_window_create_btn);
            manageButton = (LinearLayout) popupView
                    .findViewById(R.id.category_pop_window_manage_btn);
            listView = (ContentListView<Object, DocumentTitleItem>) popupView
                    .findViewById(R.id.category_pop_window_content_listview);
            maskView = (View) popupView.findViewById(R.id.category_pop_window_mask);

            // The window fills the whole screen. The mask view covers the area outside the list,
            // and its touch listener handles touches there.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            adapter = new CategoryAdapter(context);
            adapter.setCallback(dismissCallback);
            listView.setAdapter(adapter);
            listView.setupListView();
            listManager = new ListManager<>();
            listManager.setView(listView);
            // Refresh and load-more are off, because loadCategories supplies the whole list in one
            // go.
            listManager.setRefreshEnabled(false);
            listManager.setLoadMoreEnabled(false);

            topPart.setOnClickListener(new TopPartClickListener(this));
            manageButton.setOnClickListener(new ManageClickListener(this));
            createButton.setOnClickListener(new CreateClickListener(this));
            maskView.setOnTouchListener(new MaskTouchListener(this));
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
            SkinManager.getInstance().applySkin(popupView, true);
        }

        // A background drawable together with outside-touchable and focusable lets the PopupWindow
        // react to outside touches and to the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);

        // The list is loaded with the current category selected, not scrolled to the top.
        loadCategories(false);
        EventBusHelper.register(this, EventBusChannel.CATEGORY_CHANNEL);
    }

    // 展示播单列表
    private void loadCategories(boolean positionToFirst) {
        List<DocumentTitleItem> categories = new ArrayList<>();

        List<DocumentSet> originalCategories = ListItemHelper.getCategories(true);

        // When the category list is null or empty, nothing is changed and the previous rows stay.
        if (!CollectionUtils.isEmpty(originalCategories)) {
            String id = DocumentCategoryManager.getInstance().getCategory();
            int choice = 0;
            // Categories that are null or have an empty id are skipped. If the current id matches
            // the third entry, choice becomes 2. If nothing matches, choice stays 0.
            for (int i = 0; i < originalCategories.size(); i++) {
                DocumentSet category = originalCategories.get(i);
                if (category != null && !StringUtils.isEmpty(category.getId())) {
                    DocumentTitleItem titleItem = new DocumentTitleItem();
                    titleItem.setCategoryId(category.getId());
                    titleItem.setName(category.getName());
                    List<DocumentItem> items = ListItemHelper.getFavoritesByCategory(category
                            .getId());
                    // The count shown next to the name is the number of favorites in that
                    // category, with null taken as 0.
                    titleItem.setCount(items == null ? 0 : items.size());
                    if (category.getId().equals(id)) {
                        titleItem.setChosen(true);
                        choice = i;
                    } else {
                        titleItem.setChosen(false);
                    }
                    categories.add(titleItem);
                }
            }
            if (listManager != null) {
                listManager.clear();
                listManager.setData(categories, true);
            }

            if (listView != null && listView.getListView() != null) {
                // positionToFirst true scrolls to the top. Otherwise the list scrolls to the
                // chosen category's index.
                listView.getListView().setSelection(positionToFirst ? 0 : choice);
            }

            if (listView != null && listView != null) {
                // Runs after setData, so the height is measured from the new rows.
                adjustListHeight(listView.getListView());
            }
        }
    }

    public final void dismiss() {
        // The unregister happens only when a window existed. instance and context are always
        // cleared, so this object is finished and getInstance will make a new one.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            EventBusHelper.unregister(this, EventBusChannel.CATEGORY_CHANNEL);
        }
        instance = null;
        this.context = null;
    }

    public final void setListener(CategoryPopupListener listener) {
        this.listener = listener;
    }

    public void onEventMainThread(RouteEvent event) {
        // Only ClearDbEvent is handled, and only while the window exists. The list is reloaded and
        // scrolled to the top.
        if (event instanceof ClearDbEvent) {
            if (popupWindow != null) {
                loadCategories(true);
            }
        }
    }

    // 按各项高度之和设置列表高度，最高 255dp
    private void adjustListHeight(ListView listView) {
        // Builds every row through the adapter, measures it with unspecified size, sums the
        // heights and caps the total at 255dp. For example, six rows of 50px give 300px, which is
        // used unless 255dp is smaller on that screen. The height is set on the outer listView
        // field, not on the inner ListView parameter.
        int maxHeight = DimensionUtils.dp2px(context, 255.0);

        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View itemView = adapter.getView(i, null, listView);
                itemView.measure(0, 0);
                totalHeight += itemView.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = this.listView.getLayoutParams();
            params.height = totalHeight;
            if (params.height > maxHeight) {
                params.height = maxHeight;
            }
            this.listView.setLayoutParams(params);
        }
    }
}
