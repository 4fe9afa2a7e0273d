/*
 * Shows one shared article in the user's share list: title, status line, play and share buttons,
 * an unread red dot, and an expandable list of per-share rows. bindShareCard(...) runs first: it
 * stores the UserShareCard, derives a display status, colours the title and play button by
 * playback state, and restores the detail area from the card's expanded and loading flags.
 * onClick(...) then handles the children it registered. Row and play clicks go to the external
 * listener, and the status area toggles expansion and loads details through ShareArticleLoader.
 * The remaining ids open the detail screen, retry a load or start sharing.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteArticleChecker;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareDetailItem;
import com.iflytek.readassistant.biz.userprofile.share.ShareArticleLoader;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.route.share.model.ShareScene;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.common.ui.listener.OnComponentClickListener;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 我分享的单条文章view
 */
public class UserShareArticleItemView extends LinearLayout implements View.OnClickListener {

    private Context context;
    // 是否可展开
    private boolean expandable = true;

    /**
     * Receives row and play-button clicks. When it is not set, those clicks only clear the red
     * dot.
     */
    private OnComponentClickListener<UserShareCard> clickListener;

    private UserShareCard shareCardInfo;

    private View shareButton;
    private TextView titleView; // 标题
    private TextView shareCountView; // 分享的次数，被收听的次数, 需要显示为：分享6次，4025人收听
    private ImageView playButton;

    private View rootLayout;

    private View shareDetailArea; // 整个区域view，包括"显示全部"和"加载更多"的view
    private LinearLayout shareDetailRoot; // 里面填具体的分享详情view
    private View loadingArea; // 加载中的view
    private TextView loadingText;

    private ImageView expandedFlag;
    private View shareCountArea;

    private View showAllDetail;
    private View divider; // 分割线

    private View dividerLine; // 条目分割线

    private View redDot;

    /**
     * Created lazily on the first load and reused for later loads from this view.
     */
    private ShareArticleLoader shareLoader;

    private View shareInfoPart; // 标题部分

    /**
     * Set through setAdapter(...) and refreshed by notifyAdapterChanged. While it is null, that
     * refresh does nothing.
     */
    UserShareArticleDetailAdapter adapter;

    // 通知列表刷新
    static void notifyAdapterChanged(UserShareArticleItemView view) {
        if (view.adapter != null) {
            view.adapter.notifyDataSetChanged();
        }
    }

    public UserShareArticleItemView(Context context) {
        this(context, null);
    }

    public UserShareArticleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserShareArticleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_user_share_article_item, this);

        rootLayout = findViewById(R.id.layout_root);
        titleView = (TextView) findViewById(R.id.article_title_textview);
        shareCountView = (TextView) findViewById(R.id.user_share_article_info_share_count_textview);
        shareDetailRoot = (LinearLayout) findViewById(R.id.share_detail_root);
        loadingArea = findViewById(R.id.loading_area);
        loadingText = (TextView) findViewById(R.id.loading_text);
        shareCountArea = findViewById(R.id.share_count_area);
        expandedFlag = (ImageView) findViewById(R.id.imgview_expanded_flag);
        shareDetailArea = findViewById(R.id.share_detail_area);
        showAllDetail = findViewById(R.id.show_all_detail);
        divider = findViewById(R.id.divider);
        dividerLine = findViewById(R.id.fl_article_item_divider_line);
        playButton = (ImageView) findViewById(R.id.btn_play);
        shareButton = findViewById(R.id.share_btn);
        shareInfoPart = findViewById(R.id.user_share_article_info_part);
        redDot = findViewById(R.id.red_dot);
    }

    public final void setClickListener(OnComponentClickListener<UserShareCard> clickListener) {
		this.clickListener = clickListener;
	}

    @Override
    public void onClick(View v) {
        // Any click handled here first clears a visible red dot and asks RedDotManager to drop the
        // share status for this article. The id passed is null when the card has no article info.
        if (redDot.getVisibility() == View.VISIBLE) {// 有小红点，标识已经阅读过了，所以点击一次后，小红点就要消失
            // 这里如果盲猜性能消耗较大的话，可以考虑放到页面关闭时再去做
            redDot.setVisibility(GONE);
            ArticleInfo articleInfo = shareCardInfo.getArticleInfo();
            String informationId = articleInfo != null ? articleInfo.getArticleId() : null;
            RedDotManager.getInstance().removeShareStatus(informationId);
        }
        // layout_root and btn_play share one branch. The listener receives the clicked id so it
        // can tell the two apart.
        switch (v.getId()) {
        // 点击条目
        case R.id.layout_root:
            // 点击播放按钮
        case R.id.btn_play:
            if(clickListener != null){
            	clickListener.onComponentClicked(this, v.getId(), shareCardInfo, null);
            }
            break;
        // 点击已收听人数
        case R.id.share_count_area:
            // expandable is recomputed on each bind and is true only in the shared state (status
            // 3). For other states, a click on the status area does nothing and records no event.
            if (expandable) {
                if (shareCardInfo.isExpanded()) {
                    // 如果是展开状态，则收起
                    shareDetailArea.setVisibility(GONE);
                    loadingArea.setVisibility(GONE);
                    shareCardInfo.setExpanded(false);
                    expandedFlag.setSelected(false);
                } else {
                    // 如果是收缩状态，则展开
                    shareCardInfo.setExpanded(true);
                    expandedFlag.setSelected(true);
                    // Details already cached on the card are redrawn at once. A null list means
                    // there is no data yet, so the loading area is shown instead.
                    if (shareCardInfo.getShareDetails() != null) {
                        // 如果已经加载过数据了，则直接显示出来
                        loadingArea.setVisibility(GONE);
                        shareDetailArea.setVisibility(VISIBLE);
                        showShareDetails();
                    } else {
                        // 没有数据，进行加载
                        shareDetailArea.setVisibility(GONE);
                        loadingArea.setVisibility(VISIBLE);
                        // While a load is already running, only the loading text is reset, so a
                        // second request is not started.
                        if (!shareCardInfo.isLoading()) {
                            loadShareDetails();
                        } else {
                            loadingText.setTag(R.id.origin_text_tag, null);
                            loadingText.setText("正在加载...");
                        }
                    }
                }

                DataStatisticsHelper.recordOpEvent("FT01083");
            }

            break;
        // 点击"显示全部"
        case R.id.show_all_detail:
            Intent intent = new Intent(getContext(), UserShareArticleDetailActivity.class);
            // The whole card travels as an Intent extra, so UserShareCard has to be Serializable
            // or Parcelable for putExtra to accept it.
            intent.putExtra("EXTRA_SHARE_CARD_INFO", shareCardInfo);
            ActivityLauncher.startActivityWithIntent(getContext(), intent);
            break;
        // 点击"重试"
        case R.id.loading_area:
            // The loading area also acts as the retry target after a load ends without data. It is
            // ignored while a load is still running.
            if (!shareCardInfo.isLoading()) {
                loadShareDetails();
            }

            break;
        case R.id.share_btn:
            DataStatisticsHelper.recordOpEvent("FT01082");
            // Wraps the card's article and category in a DocumentItem. ShareService then gets the
            // article and its source type, with the USER_SHARE scene.
            DocumentItem favoriteItem = ListItemHelper
                    .createFavoriteItem(shareCardInfo.getArticle(), shareCardInfo.getCategory());
            Article article = favoriteItem.getArticle();
            ((ShareService) Router.getService(ShareService.class)).shareArticle(context, article,
                    favoriteItem.getSourceType(), ShareScene.USER_SHARE, null, null);
            break;
        }

    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public final UserShareArticleItemView setAdapter(UserShareArticleDetailAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * 根据分享卡片数据，绑定view
     */
    public final void bindShareCard(UserShareCard shareCard) {
        // A null card leaves the view showing whatever it was bound to before.
        if (shareCard == null) {
            return;
        }
        shareCardInfo = shareCard;
        ArticleInfo articleInfo = shareCardInfo.getArticleInfo();
        if (articleInfo != null) {
            titleView.setText(articleInfo.getTitle());
        }
        String listenCountStr = ArticleViewUtils.formatCount(shareCardInfo.getListenCount(), "0");

        rootLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        String informationId = null;
        if (articleInfo != null) {
            informationId = articleInfo.getArticleId();
        }
        // The red dot and the share button are hidden on every bind because the view may be reused
        // for another card. The status cases below turn them back on.
        redDot.setVisibility(GONE);
        shareButton.setVisibility(GONE);
        // Derived status: missing article info gives 2, and a share status of 0 or 2 is kept.
        // Share status 1 with zero shares stays 1, and anything else becomes 3. For example, share
        // status 1 with 5 shares and share status 7 both become 3.
        int status = 3;
        if (shareCardInfo == null) {
            status = 2;
        } else {
            ArticleInfo info = shareCardInfo.getArticleInfo();
            if (info == null) {
                status = 2;
            } else {
                status = info.getShareStatus();
                if (status == 2 || status == 0) {
                    // 审核中，审核未通过，不用管分享次数
                } else if (status == 1 && shareCardInfo.getShareCount() == 0) {
                    // 没有分享出去过
                    status = 1;
                } else {
                    status = 3; // 已分享
                }
            }
        }
        // 给状态赋值
        switch (status) {
        // Only states 0 and 1 can show the red dot, and only states 1 and 3 show the share button.
        // State 3 is the only expandable one and shows the counts. For example, 6 shares with a
        // formatted listen count of "4025" gives "分享6次，4025人收听".
        case 0: // 审核不通过
            expandable = false;
            shareCountView.setText("审核不通过");
            shareCountView.setEnabled(false);
            // 如果需要显示小红点,
            if (RedDotManager.getInstance().needShowRedDot(informationId)) {
                redDot.setVisibility(VISIBLE);
            }
            break;
        case 1: // 审核通过，且没有分享过
            expandable = false;
            shareCountView.setText("审核通过");
            shareCountView.setEnabled(true);
            shareCountView.setSelected(true);
            // 如果需要显示小红点
            if (RedDotManager.getInstance().needShowRedDot(informationId)) {
                redDot.setVisibility(VISIBLE);
            }
            shareButton.setVisibility(VISIBLE);
            break;
        case 2: // 审核中
            expandable = false;
            shareCountView.setText("审核中");
            shareCountView.setEnabled(true);
            shareCountView.setSelected(false);
            break;
        case 3: // 已分享
            shareButton.setVisibility(VISIBLE);
            expandable = true;
            shareCountView.setEnabled(true);
            shareCountView.setSelected(false);
            shareCountView.setText("分享" + shareCardInfo.getShareCount() + "次，" + listenCountStr + "人收听");
            break;
        default:
            break;
        }
        shareCountArea.setOnClickListener(this);
        loadingArea.setOnClickListener(this);
        showAllDetail.setOnClickListener(this);

        // 设置颜色
        int titleColor, playBtnSrc;
        boolean playingItem = false;
        if (shareCardInfo != null) {
            // Playback state is 1 when FavoriteArticleChecker.isFavorite is true for the article
            // id and the broadcast controller is playing. It is 2 when that check is true but
            // nothing is playing, and 3 otherwise. States 1 and 2 give the title the main colour,
            // and only state 1 uses the animated playing drawable.
            int playStatus = FavoriteArticleChecker.isFavorite(informationId) // 如果是播放的item
                    ? DocumentBroadcastController.getInstance().isPlaying() ? 1 : 2 // 是否在播放
                            : 3;
            switch (playStatus) {
            case 1:
                playingItem = true;
                titleColor = R.color.ra_color_main;
                playBtnSrc = R.drawable.ra_animation_state_list_item_playing;
                break;
            case 2:
                titleColor = R.color.ra_color_main;
                playBtnSrc = R.drawable.ra_btn_state_list_play;
                break;
            case 3:
            default:
                titleColor = R.color.ra_color_title;
                playBtnSrc = R.drawable.ra_btn_state_list_play;
                break;
            }
            SkinHelper.with(titleView).setAttr("textColor", titleColor).apply(false);
            SkinHelper.with(playButton).setAttr("src", playBtnSrc).apply(false);
            if (playingItem) {
                // The playing drawable set just above is cast to AnimationDrawable, and the
                // animation only runs once start() is called.
                AnimationDrawable animationDrawable = (AnimationDrawable) playButton.getDrawable();
                animationDrawable.start();
            }
        }

        // 区域控制
        if (expandable) {
            // Detail rows are cleared on every bind so a reused view never shows another card's
            // rows. They are rebuilt only when the card is expanded and its details are loaded.
            shareDetailArea.setVisibility(GONE);
            shareDetailRoot.removeAllViews();
            loadingArea.setVisibility(GONE);

            expandedFlag.setVisibility(VISIBLE);
            if (shareCardInfo.isExpanded()) {
                // 如果状态为展开状态，则显示所有内容
                expandedFlag.setSelected(true);
                if (shareCardInfo.getShareDetails() != null) {
                    loadingArea.setVisibility(GONE);
                    shareDetailArea.setVisibility(VISIBLE);
                    showShareDetails();
                } else {
                    shareDetailArea.setVisibility(GONE);
                    loadingArea.setVisibility(VISIBLE);
                    // When the card is expanded, has no details and is not loading, the message
                    // depends on the network. A missing network gives the not-connected text, and
                    // otherwise the retry-later text is used. The text is stored as loadingText's
                    // origin_text_tag with a textHighlight skin attribute rather than set through
                    // setText.
                    if (!shareCardInfo.isLoading()) {
                        // 显示错误信息
                        String errorDetail;
                        if (!NetworkUtils.isNetworkAvailable()) {
                            errorDetail = "网络未连接";
                        } else {
                            errorDetail = "获取数据失败，请稍后重试";
                        }
                        loadingText.setTag(R.id.origin_text_tag, errorDetail);
                        SkinHelper.with(loadingText).setAttr("textHighlight", R.color.ra_color_main).apply(false);
                    } else {
                        loadingText.setTag(R.id.origin_text_tag, null);
                        loadingText.setText("正在加载...");
                    }
                }
            } else {
                // 如果是收缩状态，则只需要设置收缩状态下的区域属性即可
                expandedFlag.setSelected(false);
            }
        } else {
            shareDetailArea.setVisibility(GONE);
            shareDetailRoot.removeAllViews();
            loadingArea.setVisibility(GONE);

            expandedFlag.setVisibility(GONE);

        }

        // Applies the current skin to the whole view tree after all the skin attributes above have
        // been registered.
        SkinManager.getInstance().applySkin(this, true);
    }

    /**
     * Rebuilds the rows from the card's cached details, creating one new ShareDetailItemView per
     * item. The caller must make sure getShareDetails() is non-null. The "show all" entry and its
     * divider appear only when hasMore() is true.
     */
    private void showShareDetails() {
        shareDetailRoot.removeAllViews();
        for (int i = 0; i < shareCardInfo.getShareDetails().size(); ++i) {
            UserShareDetailItem shareDetail = shareCardInfo.getShareDetails().get(i);
            ShareDetailItemView shareDetailItemView = new ShareDetailItemView(context);
            shareDetailItemView.bind(shareDetail);
            shareDetailRoot.addView(shareDetailItemView);
        }
        if (shareCardInfo.hasMore()) {
            showAllDetail.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
        } else {
            showAllDetail.setVisibility(GONE);
            divider.setVisibility(GONE);
        }
    }

    /**
     * The card is marked as loading before the request, so further clicks do not start another
     * load. ShareLoadCallback receives both the card and this view for the result. The card's
     * article info must be non-null here.
     */
    private void loadShareDetails() {
        loadingText.setTag(R.id.origin_text_tag, null);
        loadingText.setText("正在加载...");
        shareCardInfo.setLoading(true);
        String informationId = shareCardInfo.getArticleInfo().getArticleId();
        if (shareLoader == null) {
            shareLoader = new ShareArticleLoader();
        }
        shareLoader.load(informationId,0, 0, new ShareLoadCallback(shareCardInfo, this));
    }
    

}
