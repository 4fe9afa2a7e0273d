/*
 * Backs the list of local file documents. A tap opens a document, a long press shows an operation
 * menu, and each row shows its document's play state. Rows are FileDocItemView items wrapping
 * ListItem<ContentSource>. FileDocClickListener calls openDocument and FileDocLongClickListener
 * calls showOperateMenu. openDocument checks that the file still exists and that the PDF library
 * is loaded, then shows a wait dialog and starts a DocumentParser whose listener is given that
 * dialog. A DocumentItemPlayPresenter attached in the constructor supplies play states,
 * refreshPlayState repaints the visible rows from it, and destroy detaches it.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.AnalyzeChapterWaitDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayView;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.novel.model.document.DocumentParser;
import com.iflytek.readassistant.biz.novel.ui.view.FileDocItemView;
import com.iflytek.readassistant.dependency.base.ui.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.dependency.dialog.OnMenuItemClickListener;
import com.iflytek.readassistant.dependency.dialog.MenuItemInfo;
import com.iflytek.readassistant.dependency.dialog.ItemMenuDialog;
import com.iflytek.readassistant.dependency.dialog.MenuItemFilter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.novel.library.NovelLibraryDownloadManager;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.subentities.DocumentSource;
import com.iflytek.ys.common.listener.OnItemViewClickListener;
import com.iflytek.ys.common.listener.OnItemViewLongClickListener;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.listframe.view.ListContentView;
import com.iflytek.ys.common.listframe.view.ListViewProxy;
import com.iflytek.ys.common.widget.refresh.RefreshListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;

/**
 * 本地文件文档列表adapter
 */
public final class FileDocAdapter<CATEGORY> extends MultiTypeAdapter
        implements DocumentItemPlayView, ListContentView<CATEGORY, ContentSource> {
    /**
     * Receives clicks on menu items; it is passed to each ItemMenuDialog that showOperateMenu
     * creates.
     */
    OnMenuItemClickListener fileOperator;
    /**
     * Supplies the menu items. While it is null, long presses show nothing.
     */
    OperationMenuProvider dataProvider;
    /**
     * Cleared before each parse starts. The cancel and parse listeners are both given this
     * adapter.
     */
    boolean cancelled;
    /**
     * Used only by refreshPlayState to reach the rows on screen. It stays null until
     * setLayoutManager is called.
     */
    private ListViewProxy layoutManager;

    private OnItemViewClickListener<ListItem<ContentSource>> itemClickListener = new FileDocClickListener(this);

    private CATEGORY category;
    private OnItemViewLongClickListener<ListItem<ContentSource>> longClickListener = new FileDocLongClickListener(this);
    private DocumentItemPlayPresenter checkHelper = new DocumentItemPlayPresenter();

    public FileDocAdapter(Context ctx) {
        super(ctx);
        checkHelper.attachView(this);
        registerView(FileDocItemView.class)
                .setItemLongClickListener(longClickListener)
                .setViewClickListener(R.id.ra_view_file_item_root, itemClickListener);
    }

    /**
     * A file-system document whose file has been deleted is removed from the list with a toast,
     * and nothing opens. For a path whose suffix is pdf, in any case, the PDF library must load
     * first; if it fails, a toast is shown and no parse starts.
     */
    void openDocument(ContentSource documentInfo) {
        if (DocumentSource.file_system == documentInfo.getSourceType()
                && !FileUtils.exists(documentInfo.getFilePath())) {
            // 点击的文档文件被删除了
            ToastHelper.show(context, "文件已被删除");
            NovelListController.getInstance().removeItemById(
                    documentInfo.getId());
            return;
        }

        String filePath = documentInfo.getFilePath();
        if (!StringUtils.isEmpty(filePath)) {
            // The suffix is the text after the last dot, so "/x/Book.PDF" gives "PDF", which
            // matches. A path with no dot yields the whole path.
            String suffixName = filePath.substring(
                    filePath.lastIndexOf(".") + 1);
            if (suffixName.equalsIgnoreCase("pdf")) {
                // loadLibrary runs only when the library is not loaded yet, because the &&
                // short-circuits.
                if (NovelLibraryDownloadManager.getInstance().isLibNotLoaded("pdf")
                        && !NovelLibraryDownloadManager.getInstance().loadLibrary("pdf")) {
                    ToastHelper.show(context, "PDF解析插件加载失败");
                    return;
                }
            }
        }

        // 点击文件的时候，创建等待提示框
        cancelled = false;
        AnalyzeChapterWaitDialog waitDialog = new AnalyzeChapterWaitDialog(context);
        waitDialog.showMainHint("正在获取文章章节");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setOnCancelListener(new FileDocCancelListener(this));

        // 解析文本文档信息
        DocumentParser articleDetector = DocumentParser.create(documentInfo);
        // The parser works with a listener that holds the dialog, the document and the parser
        // itself, so that listener handles completion and failure. This method returns without
        // waiting for the parse.
        articleDetector.parse(new FileDocParseListener(this, waitDialog, documentInfo, articleDetector));
    }

    /**
     * Filters the provider's menus for this context and shows them in a dialog bound to the
     * document. It does nothing when there is no provider or when filtering leaves no items.
     */
    void showOperateMenu(ContentSource documentInfo) {
        if (dataProvider != null) {

            List<MenuItemInfo> menus = dataProvider.getMenus();

            List<MenuItemInfo> bottomMenu = MenuItemFilter.filter(context, menus);
            if (bottomMenu == null || bottomMenu.isEmpty()) {
                return;
            }
            ItemMenuDialog<ContentSource> dialog =
                    new ItemMenuDialog<>(context, bottomMenu);
            dialog.setData(documentInfo);
            dialog.setOnItemClickListener(fileOperator);
            dialog.show();
        }
    }

    @Override
    protected final int getDataItemType(Object item) {
        return ((ListItem) item).type;
    }

    @Override
    public final void showData(CATEGORY category, ListDataSet<ListItem<ContentSource>> callback) {
        this.category = category;
    }

    @Override
    public final void setPresenter(RefreshListener<CATEGORY> observer) {
    }

    @Override
    public final void setListView(ListViewProxy listView) {
    }

    @Override
    protected final long getDataItemId(Object item) {
        return itemIdOf((ListItem<ContentSource>) item);
    }

    /**
     * Hash of the document id, or -1 when anything in that chain is null or throws.
     */
    private static long itemIdOf(ListItem<ContentSource> item) {
        Logger.d("FileDocItemAdapter", "getItemId()");
        try {
            return item.data.getId().hashCode();
        } catch (Exception e) {
            // do nothing
        }
        return -1;
    }

    @Override
    protected final void bindView(View view, Object item, int itemType, int position) {
        ListItem<ContentSource> listItem = (ListItem<ContentSource>) item;
        ContentSource documentInfo = listItem.data;
        Logger.d("FileDocItemAdapter", "onBindView()"
                + " documentInfo= " + documentInfo.getTitle()
                + " position= " + position
                + " type= "
                + listItem.type);

        // The play state is looked up on every bind, so a recycled row shows the state of its new
        // document.
        if (view instanceof FileDocItemView) {
            FileDocItemView itemView = (FileDocItemView) view;
            itemView.bindItem(documentInfo);
            itemView.showPlayState(checkHelper.getDocumentPlayState(documentInfo));
        }
    }

    public final void setLayoutManager(ListViewProxy layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onRefreshFinished() {

    }

    @Override
    public final void destroy() {
        checkHelper.detachView();
    }

    public final void setFileOperator(OnMenuItemClickListener fileOperator) {
        this.fileOperator = fileOperator;
    }

    /**
     * Updates only the rows on screen. The child index is the list position minus the first
     * visible position, so positions 4 to 6 map to children 0 to 2. Views that are not
     * FileDocItemView are skipped.
     */
    @Override
    public final void refreshPlayState() {
        if (layoutManager != null) {
            int first = layoutManager.getFirstVisiblePosition();
            int last = layoutManager.getLastVisiblePosition();
            for (int i = first; i <= last; i++) {
                View itemView = layoutManager.getChildAt(i - first);
                if (itemView instanceof FileDocItemView) {
                    FileDocItemView docView = (FileDocItemView) itemView;
                    docView.showPlayState(checkHelper.getDocumentPlayState(docView.getItem()));
                }
            }
        }
    }

    public final void setDataProvider(OperationMenuProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public final void showToast(String errorMsg) {
        ToastHelper.show(context, errorMsg);
    }

    @Override
    public final void showLoading(String hintMsg) {

    }

    @Override
    public final void hideLoading() {

    }
}
