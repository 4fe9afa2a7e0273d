/*
 * Renders one shared-article row in the manage list. bind fills in the title, the listen and share
 * counts, the cover or a first-character placeholder, and the selection mark. The expanded flag,
 * the loaded details and the loading flag live on the UserShareCard rather than on the view, so
 * rebinding restores the state from the data. toggleExpanded and loadDetails move the row between
 * collapsed, loading and detail states, and populateDetails builds one ShareDetailItemView per
 * detail. needsBind decides whether bind restores expansion at all; ensureBound clears it and
 * rebinds, which collapses the details and hides the expand flag.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareDetailItem;
import com.iflytek.readassistant.biz.userprofile.share.ShareArticleLoader;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.ui.listener.OnComponentClickListener;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 表示分享文章列表的每一项
 */
public class UserShareArticleItemManageView extends LinearLayout {
    /** 上下文 */
    private Context context;

    /** 根视图 */
    private View rootView;
    /** 封面图片 */
    private ImageView playStateView;
    /** 首字视图（如果封面不存在，会显示标题首字） */
    private TextView firstWordView;
    /** 标题 */
    private TextView titleView;
    /** 分享次数 */
    private TextView shareCountView;
    /** 收听次数 */
    private TextView listenCountView;

    /** 分享详情列表容器 */
    private LinearLayout detailContainer;

    /** 加载中区域 */
    View loadingArea;

    /** 加载提示 */
    TextView loadingText;

    /** 分享次数区域 */
    private View shareCountArea;

    /** 展开/收起的标志 */
    ImageView expandedFlag;
    
    /** 分享详情区域 */
    View shareDetailArea;

    /**
     * Shown only when shareInfo.hasMore() is true after the details are populated.
     */
    private View showAllDetail;

    /**
     * Its visibility always follows showAllDetail in populateDetails.
     */
    private View divider;

    /**
     * Made visible by bind only if setSelected ran before it.
     */
    private ImageView selectedFlag;

    private View dividerLine;

    /**
     * Created lazily on the first loadDetails call and reused for later loads from this view.
     */
    private ShareArticleLoader articleLoader;
    
    /** 文章对应的分享信息 */
    UserShareCard shareInfo;

    /** 当前条目的状态，如为选中状态，则显示选中标志 */
    private boolean selected;

    /** 回调 */
    OnComponentClickListener<UserShareCard> callback;

    /**
     * True: bind restores the expand, loading and detail state from shareInfo. False: bind forces
     * the collapsed state and hides the expand flag.
     */
    boolean needsBind = true;

    /** 展开或收起分享详情 */
    static void toggleExpanded(UserShareArticleItemManageView view) {
        // Collapsing keeps the cached details on shareInfo, so expanding again shows them at once
        // without a new request.
        if (view.shareInfo.isExpanded()) {
            view.shareDetailArea.setVisibility(View.GONE);
            view.loadingArea.setVisibility(View.GONE);
            view.shareInfo.setExpanded(false);
            view.expandedFlag.setSelected(false);
        } else {
            view.shareInfo.setExpanded(true);
            view.expandedFlag.setSelected(true);
            // Details that are already loaded are rendered directly, with no request.
            if (view.shareInfo.getShareDetails() != null) {
                view.loadingArea.setVisibility(View.GONE);
                view.shareDetailArea.setVisibility(View.VISIBLE);
                view.populateDetails();
            } else {
                view.shareDetailArea.setVisibility(View.GONE);
                view.loadingArea.setVisibility(View.VISIBLE);
                // If a request is already in flight, only the loading text is shown, so no second
                // request starts.
                if (!view.shareInfo.isLoading()) {
                    view.loadDetails();
                } else {
                    view.loadingText.setTag(R.id.origin_text_tag, null);
                    view.loadingText.setText("正在加载...");
                }
            }
        }
    }

    public UserShareArticleItemManageView(Context context) {
        // Both shorter constructors forward to the three-argument one with a null attrs and a
        // style of 0.
        this(context, null);
    }

    public UserShareArticleItemManageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserShareArticleItemManageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflates into this LinearLayout, so every findViewById below searches the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_user_share_article_manage_item, this);

        rootView = findViewById(R.id.layout_root);
        playStateView = (ImageView) findViewById(R.id.imgview_article_play_state);
        firstWordView = (TextView) findViewById(R.id.textview_article_frist_word);
        titleView = (TextView) findViewById(R.id.article_title_textview);
        shareCountView = (TextView) findViewById(R.id.user_share_article_info_share_count_textview);
        listenCountView = (TextView) findViewById(R.id.user_share_article_info_listen_count_textview);
        detailContainer = findViewById(R.id.share_detail_root);

        loadingArea = findViewById(R.id.loading_area);

        loadingText = (TextView) findViewById(R.id.loading_text);

        shareCountArea = findViewById(R.id.share_count_area);

        expandedFlag = (ImageView) findViewById(R.id.imgview_expanded_flag);

        shareDetailArea = findViewById(R.id.share_detail_area);

        showAllDetail = findViewById(R.id.show_all_detail);

        divider = findViewById(R.id.divider);

        dividerLine = findViewById(R.id.fl_article_item_divider_line);

        selectedFlag = findViewById(R.id.selected_flag);
    }

    public final void setCallback(OnComponentClickListener<UserShareCard> callback) {
        this.callback = callback;
    }

    /**
     * bind reads this flag, so it must be called before bind for the mark to show.
     */
    public final void setSelected() {
        this.selected = true;
    }

    /**
     * A null item is ignored, and the row keeps whatever it showed before.
     */
    public final void bind(UserShareCard item) {
        if (item != null) {
            this.shareInfo = item;

            ArticleInfo articleInfo = item.getArticleInfo();

            // 标题
            if (articleInfo != null) {
                titleView.setText(articleInfo.getTitle());
            }

            // 收听次数
            String formatCount = ArticleViewUtils.formatCount(item.getListenCount(), "0");
            listenCountView.setText("共" + formatCount + "人收听");

            String coverUrl = ArticleViewUtils.getFirstPicUrl(articleInfo);

            // 有封面时显示图片，无封面时显示标题单字
            if (StringUtils.isEmpty(coverUrl)) {
                // 获取标题第一个字（去掉前后空格）
                String title = "";
                if (articleInfo != null) {
                    if (!StringUtils.isEmpty(articleInfo.getTitle())) {
                        String trimTitle = articleInfo.getTitle().trim();
                        if (!StringUtils.isEmpty(trimTitle)) {
                            // Takes the first character after trimming: "  Hello " gives "H", and
                            // a title of only spaces leaves the text empty.
                            title = trimTitle.substring(0, 1);
                        }
                    }
                }
                firstWordView.setText(title);
                firstWordView.setVisibility(View.VISIBLE);
            } else {
                firstWordView.setVisibility(View.GONE);
            }
            int defaultResId = R.drawable.ra_imageview_bg_share_article_default;
            if (StringUtils.isEmpty(coverUrl) && articleInfo != null) {
                // 无封面时，给个默认的图标
                String title = articleInfo.getTitle();
                // The background is picked by the parity of the title's hash. Java's % keeps the
                // sign, so a hash of -3 gives -1, not 0, and selects default_2. A null or empty
                // title gives key 0 and selects default_1. With a cover URL, the generic default
                // is kept.
                int key = !StringUtils.isEmpty(title) ? title.hashCode() : 0;
                if (key % 2 == 0) {
                    defaultResId = R.drawable.ra_ic_bg_share_article_default_1;
                } else {
                    defaultResId = R.drawable.ra_ic_bg_share_article_default_2;
                }
            }

            // 加载封面
            GlideRequestHelper.wrap(Glide.with(context)).load(coverUrl)
                    .placeholder(defaultResId).error(defaultResId).into(playStateView);

            // A new listener is created on each bind and replaces the previous one.
            rootView.setOnClickListener(new ExpandClickListener(this));

            // 分享次数
            shareCountView.setText("分享了" + item.getShareCount() + "次");
            shareCountArea.setOnClickListener(new ShareCountClickListener(this));

            loadingArea.setOnClickListener(new LoadingClickListener(this));

            showAllDetail.setOnClickListener(new ShowAllClickListener(this));

            if (selected) {
                selectedFlag.setVisibility(View.VISIBLE);
            } else {
                selectedFlag.setVisibility(View.GONE);
            }

            // First resets everything to collapsed, then rebuilds the expanded state from the
            // item's own flags.
            if (needsBind) {
                shareDetailArea.setVisibility(View.GONE);
                detailContainer.removeAllViews();
                loadingArea.setVisibility(View.GONE);
                expandedFlag.setVisibility(View.VISIBLE);
                if (item.isExpanded()) {  // 当前是展开状态
                    expandedFlag.setSelected(true);
                    if (item.getShareDetails() == null) { // 该条目信息未加载
                        shareDetailArea.setVisibility(View.GONE);
                        loadingArea.setVisibility(View.VISIBLE);
                        // The row is expanded but has no details and no load running. The prompt
                        // is chosen by network availability, stored under origin_text_tag, and
                        // then the skin highlight is applied.
                        if (!item.isLoading()) {
                            String text = NetworkUtils.isNetworkAvailable() ? "获取数据失败，请稍后重试" : "网络未连接";
                            loadingText.setTag(R.id.origin_text_tag, text);
                            SkinHelper.with(loadingText).setAttr("textHighlight", R.color.ra_color_main).apply(false);
                        } else {
                            loadingText.setTag(R.id.origin_text_tag, null);
                            loadingText.setText("正在加载...");
                        }
                    } else {
                        // 显示该文章的分享详情
                        loadingArea.setVisibility(View.GONE);
                        shareDetailArea.setVisibility(View.VISIBLE);
                        populateDetails();
                    }
                } else {
                    // 收起文章分享详情
                    expandedFlag.setSelected(false);
                }
            } else {
                // This is the path taken when ensureBound rebinds: the details are removed and the
                // expand flag is hidden whatever the item's expanded flag says.
                shareDetailArea.setVisibility(View.GONE);
                detailContainer.removeAllViews();
                loadingArea.setVisibility(View.GONE);
                expandedFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the container and rebuilds every row, so repeated calls never duplicate rows.
     * getShareDetails() must be non-null when this is called.
     */
    final void populateDetails() {
        detailContainer.removeAllViews();
        for (int i = 0; i < shareInfo.getShareDetails().size(); i++) {
            // Each element is cast, so the list must hold only UserShareDetailItem objects.
            UserShareDetailItem detailItem = (UserShareDetailItem) shareInfo.getShareDetails().get(i);
            ShareDetailItemView itemView = new ShareDetailItemView(context);
            itemView.bind(detailItem);
            detailContainer.addView(itemView);
        }

        if (shareInfo.hasMore()) {
            showAllDetail.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            showAllDetail.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    final void loadDetails() {
        loadingText.setTag(R.id.origin_text_tag, null);
        loadingText.setText("正在加载...");

        // Set before the request so that toggleExpanded and bind see a load in progress and do not
        // start another.
        shareInfo.setLoading(true);
        // Requires getArticleInfo() to be non-null, since its article id is read directly.
        String articleId = shareInfo.getArticleInfo().getArticleId();
        // 获取该文章的分享详情
        if (articleLoader == null) {
            articleLoader = new ShareArticleLoader();
        }
        // The callback receives both the card and this view, so the result can be stored on the
        // card and then shown in the row.
        articleLoader.load(articleId, 0, 0L, new ArticleLoadCallback(shareInfo, this));
    }

    public final UserShareArticleItemManageView ensureBound() {
        // Only the first call rebinds, using the current shareInfo, and that rebind takes bind's
        // needsBind=false branch. Later calls just return this. If shareInfo is null, the rebind
        // does nothing.
        if (needsBind) {
            needsBind = false;
            bind(shareInfo);
        }
        return this;
    }

    public final UserShareArticleItemManageView hideDivider() {
        // Returns this so the call can be chained with ensureBound.
        dividerLine.setVisibility(GONE);
        return this;
    }

}
