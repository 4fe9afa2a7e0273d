/*
 * Shows a bar above a listen list holding a category selector, a clear-all button, a sort toggle
 * and a manager button. All four buttons share one GuideLineClickListener. The static helpers take
 * the view as an argument and act on its package-level fields: popup shown and dismissed, plus the
 * add-position toast and statistic. The sort label and category name come from saved settings at
 * construction and on init. While attached, the view listens on the DOCUMENT_LIST event bus
 * channel and refreshes the category name after a database clear or a category change.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.CategoryChangedEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentCategoryManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSettings;
import com.iflytek.readassistant.biz.listenfavorite.ui.title.CategoryPopupListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 听单下面包含的，分类、排序和管理按钮视图
 */
public class DocumentGuideLineView extends LinearLayout {
    /**
     * 监听器
     */
    GuideLineListener listener;
    /**
     * Created during field initialization, before the constructor body attaches it to the buttons.
     */
    private OnClickListener clickListener = new GuideLineClickListener(this);
    // 听单分类按钮
    private View categoryPart;
    TextView categoryText;
    ImageView categoryArrow;
    private View deleteAllButton;
    View sortButton;
    View managerButton;
    private TextView sortText;
    private ImageView sortIcon;
    CategoryPopupListener documentChangeListener = new GuideLineDocumentChangeListener(this);

    static void showAddPositionToast(DocumentGuideLineView view,
                            boolean isBottom) {
        // isBottom chooses between the bottom and top add-position messages.
        ToastHelper.show(view.getContext(), isBottom ? R.string.add_to_list_bottom : R.string.add_to_list_top);
    }

    static void recordAddPositionEvent(boolean isBottom) {
        // The two event ids tell bottom additions from top additions.
        DataStatisticsHelper.recordOpEvent(isBottom ? "FT01064" : "FT01065");
    }

    static void onCategoryPopupShown(DocumentGuideLineView view) {
        // Hides manager and sort and turns the arrow 180 degrees; onCategoryPopupDismissed undoes all three.
        view.managerButton.setVisibility(View.GONE);
        view.sortButton.setVisibility(View.GONE);
        view.categoryArrow.setRotation(180.0F);
    }

    /**
     * Restores what onCategoryPopupShown changed: both buttons visible and the arrow back at 0
     * degrees.
     */
    static void onCategoryPopupDismissed(DocumentGuideLineView view) {
        view.managerButton.setVisibility(View.VISIBLE);
        view.sortButton.setVisibility(View.VISIBLE);
        view.categoryArrow.setRotation(0.0F);
    }

    public DocumentGuideLineView(Context context) {
        this(context, null);
    }

    public DocumentGuideLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentGuideLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.ra_view_article_guide_line, this);

        this.categoryPart = this.findViewById(R.id.category_part);
        this.categoryText = (TextView) findViewById(R.id.category_textview);
        this.categoryArrow = (ImageView) findViewById(R.id.category_imageview);
        this.deleteAllButton = this.findViewById(R.id.btn_delete_all_docs);
        this.sortButton = this.findViewById(R.id.btn_sort);
        this.managerButton = this.findViewById(R.id.btn_manager);
        this.sortText = (TextView) this.findViewById(R.id.textview_sort);
        this.sortIcon = (ImageView) this.findViewById(R.id.imageview_sort);

        categoryPart.setOnClickListener(this.clickListener);
        deleteAllButton.setOnClickListener(this.clickListener);
        sortButton.setOnClickListener(this.clickListener);
        managerButton.setOnClickListener(this.clickListener);

        // Runs before any event registration, so the bar shows the saved state as soon as it is
        // built.
        this.refreshSortState();
        this.refreshCategoryName();
    }

    public final void setListener(GuideLineListener listener) {
        this.listener = listener;
    }

    /**
     * 按保存的设置显示排序和当前听单
     */
    public final void init() {
        // The same refresh the constructor does, for callers whose settings changed after
        // construction.
        refreshSortState();
        refreshCategoryName();
    }

    private void refreshCategoryName() {
        DocumentSet documentSet = ListItemHelper.getCategory(DocumentCategoryManager.getInstance()
                .getCategory());
        // If the saved category resolves to no DocumentSet, the earlier text stays.
        if (documentSet != null) {
            this.categoryText.setText(documentSet.getName());
        }
    }
    final void refreshSortState() {
        // Enabled sort shows "倒序" with the top icon; disabled shows "正序" with the bottom icon.
        if (DocumentSortSettings.isDocumentSortEnabled()) {
            this.sortText.setText("倒序");
            this.sortIcon.setImageResource(R.drawable.ra_ic_fg_document_sort_top);
        } else {
            this.sortText.setText("正序");
            this.sortIcon.setImageResource(R.drawable.ra_ic_fg_document_sort_bottom);
        }
    }
    /**
     * 隐藏清空按钮，有的页面不需要。
     */
    public final void hideDeleteAllButton() {
        // Only hides; nothing in this class shows the button again.
        if (deleteAllButton != null) {
            deleteAllButton.setVisibility(View.GONE);
        }
    }
    public void onEventMainThread(RouteEvent event) {
        // Other RouteEvents on the channel are ignored; only these two trigger a category refresh.
        if (event instanceof ClearDbEvent
                || event instanceof CategoryChangedEvent) {
            refreshCategoryName();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment and is undone on detach, so a detached bar
        // receives no events.
        EventBusHelper.register(this, EventBusChannel.DOCUMENT_LIST);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this, EventBusChannel.DOCUMENT_LIST);
    }

}
