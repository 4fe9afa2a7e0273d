/*
 * Bookshelf fragment that lists the user's imported documents in a grid and acts as the view for
 * FileDocListPresenter. setupContent wires everything once: the import entry, a search box seeded
 * with a configured hot word, the novel-shop entry, feature-switch header changes, and the grid
 * with its card adapter, data helper and presenter. The presenter then calls showEmptyState or
 * showContent to switch between the grid and the empty view. Resuming or becoming visible posts a
 * refresh event on the home event bus, and destroy releases the presenter and the grid.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.home.HomeRefreshEvent;
import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.FileGuideLineView;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentActionEntryView;
import com.iflytek.readassistant.biz.novel.mall.FileDocListPresenter;
import com.iflytek.readassistant.biz.novel.mall.FileDocListView;
import com.iflytek.readassistant.biz.novel.ui.view.FileDocGridView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.data.ListDataHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.toast.ToastHelper;

public final class FileDocListFragment extends BaseLazyFragment implements FileDocListView {

    /**
     * Package-visible so helper classes in this package can reach the grid.
     */
    FileDocGridView gridView;
    private FileGuideLineView guideLineView;
    private View emptyView;
    private DocumentActionEntryView entryView;
    private FileDocAdapter cardAdapter;

    private LinearLayout searchButton;
    private TextView searchHintView;
    private LinearLayout titleLayout;
    private View shopView;

    private ListDataHelper<Object, ContentSource> dataAdapter;
    /**
     * Package-visible because DeleteConfirmAction reaches it through CardMoreClickListener to
     * remove a document; it stays null until setupContent runs.
     */
    FileDocListPresenter presenter;

    @Override
    public final void setupContent(View contentView) {
        gridView = (FileDocGridView) contentView.findViewById(R.id.file_doc_grid_view);
        emptyView = contentView.findViewById(R.id.ra_file_doc_list_empty_view);
        entryView = (DocumentActionEntryView) contentView.findViewById(R.id.file_doc_entry_view);
        entryView.applySkin();
        entryView.setTitle("导入本地文件");
        entryView.setOnClickListener(new ImportFileClickListener(this));

        //顶部搜索框
        searchButton = (LinearLayout) contentView.findViewById(R.id.article_home_search_btn);
        searchHintView = (TextView) contentView.findViewById(R.id.article_home_search_hint_textview);
        // The returned instance is discarded; the lookup below uses a static method.
        GlobalConfigHelper.getInstance();
        String textStr = GlobalConfigHelper.getConfigWithMigration(
                        "hot_search_key_word",
                        "com.iflytek.readassistant.listenreader.business.search.KEY_HOT_WORD", null);
        // With no configured hot word (null), the hint falls back to the default string resource,
        // while the search listener still receives null rather than that default text.
        searchHintView.setText(textStr != null ? textStr : getResources().getString(R.string.search_hint_text));
        searchButton.setOnClickListener(new SearchClickListener(this, textStr));

        // 小说商城
        shopView = contentView.findViewById(R.id.novel_shop);
        shopView.setOnClickListener(new NovelShopClickListener(this));
        titleLayout = (LinearLayout) contentView.findViewById(R.id.article_home_title_part);

        // 根据功能开关，隐藏搜索框并显示标题
        if (FeatureManager.getInstance().isEnabled(FeatureType.SEARCH)) {
            searchButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            TextView title = new TextView(getContext());
            title.setText("听书");
            title.setTextSize(17f);
            title.setGravity(Gravity.CENTER);
            SkinHelper.with(title).setAttr("textColor", R.color.color_white_text).apply(false);
            titleLayout.addView(title, params);
        }
        // 根据功能开关，隐藏小说商城
        if (FeatureManager.getInstance().isEnabled(FeatureType.NOVEL_MALL)) {
            shopView.setVisibility(View.GONE);
        }

        guideLineView = (FileGuideLineView)contentView.findViewById(R.id.file_doc_guideline_line_view);
        guideLineView.setGuideText("我的书架");
        cardAdapter = new FileDocAdapter(getActivity());
        cardAdapter.setLayoutManager(new FileDocAdapterCallback(this));
        gridView.setAdapter(cardAdapter);
        // The data helper is bound to the grid and later handed to the presenter, which links
        // presenter data to the grid.
        dataAdapter = new ListDataHelper<Object, ContentSource>();
        dataAdapter.bindView(gridView);
        dataAdapter.setArgument(null);
        gridView.showLoading();

        presenter = new FileDocListPresenter(this.getContext());
        // The presenter is attached with this fragment as its view, so its showEmptyState and
        // showContent calls land on the methods below.
        presenter.attachView(this);
        presenter.setDataHelper(dataAdapter);

        // Together these two give cards a one-item menu and a handler that turns choosing that
        // item into a confirmed removal.
        cardAdapter.setDataProvider(new DeleteMenuItemProvider(this));
        cardAdapter.setFileOperator(new CardMoreClickListener(this));
        // Skin is applied last over the whole content tree, so it also covers views added above,
        // such as the title.
        SkinManager.getInstance().applySkin(contentView, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume posts a refresh only when isLoaded() is true, so a resume before the lazy content
        // is set up posts nothing.
        if(isLoaded()){
            // 发送数据变化的刷新事件
            EventBusHelper.getBus(EventBusChannel.HOME).post(
                    new HomeRefreshEvent());
        }
    }

    @Override
    protected void onVisible() {
        // Unlike onResume, this posts the refresh without an isLoaded() check.
        super.onVisible();
        // 发送数据变化的刷新事件
        EventBusHelper.getBus(EventBusChannel.HOME).post(new HomeRefreshEvent());
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_fragment_file_doc_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover destruction before setupContent ever ran, when both fields are
        // still null.
        if (presenter != null) {
            presenter.destroy();
        }

        if(gridView!=null){
            gridView.destroy();
        }
    }

    @Override
    public final void showEmptyState() {
        // These views are looked up in setupContent, so this method and showContent must not be
        // called before it; showContent reverses exactly these three visibilities.
        guideLineView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showContent() {
        guideLineView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void showToast(String msg) {
        ToastHelper.show(getContext(), msg);
    }

    @Override
    public final void onNotice(String msg) {
    }

    @Override
    public final void onDataRefreshed() {
    }
}
