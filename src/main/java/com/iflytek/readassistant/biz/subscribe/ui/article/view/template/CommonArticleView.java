/*
 * Renders one article as a list item: the constructor inflates the given layout into this view,
 * bindViews(holder) stores its child views in a CommonArticleHolder that is read back through
 * getTag(), and refreshData() fills them from the bound article under the ArticleViewConfig passed
 * to setArticle. updatePlayState then updates the play button, title colour, read progress and
 * update-time text, and setAddListState updates the add-to-list button. Each of these returns
 * early when the article, its info or the holder is missing. Subclasses add picture views by
 * overriding createHolder, bindViews and refreshData, calling the common version first.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.data.list.ArticleKeyUtils;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ArticleViewConfig;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ArticleViewHolder;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.BaseArticleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.common.glidewrapper.AvatarTransformation;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.view.TextViewUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 文章 item 基本视图
 *
 */
public class CommonArticleView extends BaseArticleView {
    private static final String TAG = "CommonArticleView";

    /**
     * Display options set by setArticle; with a null config every optional part (source, subscribe
     * part, update time, highlighting, forced source) stays off in refreshData, since each check
     * requires a non-null config.
     */
    protected ArticleViewConfig displayConfig;

    public CommonArticleView(Context context, int layoutResource) {
        super(context);
        // Inflating into this view before bindViews() lets the lookups that follow find the
        // layout's children; the layout must hold every id bindViews(holder) asks for, because the
        // holder fields are later used without null checks.
        LayoutInflater.from(context).inflate(layoutResource, this);
        bindViews();
    }

    /**
     * Stores the config and, when a holder exists, switches the source line and subscribe part at
     * once; their text is only filled by refreshData. With a null config the earlier visibility is
     * left as it was.
     */
    public final void setArticle(ArticleViewConfig displayConfig) {
        this.displayConfig = displayConfig;
        if (displayConfig != null) {
            CommonArticleHolder holder = (CommonArticleHolder) getTag();
            if (holder == null) {
                Logger.warn(TAG, "showViewByConfig()| holder is null");
                return;
            }

            holder.sourceView.setVisibility(displayConfig.isShowSource() ? VISIBLE : GONE);
            holder.subscribePart.setVisibility(displayConfig.isShowSubscribe() ? VISIBLE : GONE);
        }
    }

    @Override
    protected ArticleViewHolder createHolder() {
        // Subclasses return their own holder type here; the casts of getTag() in this class need
        // it to be at least a CommonArticleHolder.
        return new CommonArticleHolder();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void bindViews(ArticleViewHolder viewHolder) {
        CommonArticleHolder holder = (CommonArticleHolder) viewHolder;
        holder.titleView = (TextView) findViewById(R.id.txtview_content_title);
        // Registers the main colour as the title's highlight colour with the skin helper.
        SkinHelper.with(holder.titleView).setAttr("textHighlight", R.color.ra_color_main);
        holder.hintPart = findViewById(R.id.layout_hint_part);
        holder.subscribePart = findViewById(R.id.layout_subscribe_part);
        holder.subscribeIcon = (ImageView) findViewById(R.id.imgview_subscribe_icon);
        holder.subscribeName = (TextView) findViewById(R.id.txtview_subscribe_name);
        holder.sourceView = (TextView) findViewById(R.id.txtview_source);
        holder.updateTimeView = (TextView) findViewById(R.id.txtview_update_time);
        holder.readProgressView = (TextView) findViewById(R.id.txtview_read_progress);
        holder.actionPart = findViewById(R.id.layout_action_part);
        holder.playButton = (ImageView) findViewById(R.id.btn_play);
        holder.addToListButton = (ImageView) findViewById(R.id.btn_add_to_list);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void refreshData() {
        // 数据检查
        if (article == null) {
            // Each check below logs and returns, so the views keep whatever an earlier bind put in
            // them.
            Logger.warn(TAG, "refreshCommonData()| content is null");
            return;
        }
        ArticleInfo articleInfo = article.getArticleInfo();
        if (articleInfo == null) {
            Logger.warn(TAG, "refreshCommonData()| article info is null");
            return;
        }
        CommonArticleHolder holder = (CommonArticleHolder) getTag();

        if (holder == null) {
            Logger.warn(TAG, "refreshCommonData()| holder is null");
            return;
        }

        // 标题
        TextView titleView = holder.titleView;
        // With title highlighting set, the title is rendered from HTML after
        // highlightTitle(articleInfo) runs, and the tag keeps the raw title. Otherwise the tag is
        // cleared so a value from an earlier bind doesn't linger.
        if (displayConfig != null && displayConfig.isHighlightTitle()) {
            ArticleViewUtils.highlightTitle(articleInfo);
            ArticleViewUtils.setTextOrHide(titleView, Html.fromHtml(articleInfo.getHighlightedTitle()));
            titleView.setTag(R.id.origin_text_tag, articleInfo.getRawTitle());
        } else {
            titleView.setTag(R.id.origin_text_tag, null);
            ArticleViewUtils.setTextOrHide(titleView, articleInfo.getTitle());
        }

        // 订阅源信息
        ArticleSourceInfo sourceInfo = articleInfo.getSubscribeInfo();
        // With a source info, its name feeds both the source line and the subscribe name, each
        // shown only when the config asks for it.
        if (sourceInfo != null) {
            // 来源
            if (displayConfig != null && displayConfig.isShowSource()) {
                String source = sourceInfo.getName();
                ArticleViewUtils.setTextOrHide(holder.sourceView, source);
            } else {
                holder.sourceView.setVisibility(GONE);
            }
            // 订阅图标、名字
            if (displayConfig != null && displayConfig.isShowSubscribe()) {
                holder.subscribePart.setVisibility(VISIBLE);
                ArticleViewUtils.setTextOrHide(holder.subscribeName, sourceInfo.getName());
                // The avatar comes from the source's image url, cropped by AvatarTransformation,
                // with the default round drawable while loading and on error;
                // DiskCacheStrategy.SOURCE caches the downloaded original rather than the
                // transformed result.
                GlideRequestHelper.wrap(Glide.with(context))
                        .load(sourceInfo.getImageUrl())
                        .placeholder(R.drawable.ra_btn_fg_round_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new AvatarTransformation(getContext()))
                        .error(R.drawable.ra_btn_fg_round_default)
                        .into(holder.subscribeIcon);
            } else {
                holder.subscribePart.setVisibility(GONE);
            }
        } else {// 无订阅源
            // 来源
            String source = null;
            if (displayConfig != null && displayConfig.isShowSource()) {
                source = articleInfo.getSource();
            }
            ArticleViewUtils.setTextOrHide(holder.sourceView, source);

            // Without a source info, the subscribe part ends hidden, and the source line too unless
            // the config shows it. The forced-source step below can also bring the source back.
            if (displayConfig == null || !displayConfig.isShowSource()) {
                holder.sourceView.setVisibility(GONE);
            }
            // 订阅图标、名字
            GlideRequestHelper.wrap(Glide.with(context))
                    .load(Integer.valueOf(R.drawable.ra_btn_fg_round_default))
                    .transform(new AvatarTransformation(getContext()))
                    .error(R.drawable.ra_btn_fg_round_default)
                    .into(holder.subscribeIcon);
            holder.subscribePart.setVisibility(GONE);
        }

        // 按配置强制显示来源
        if(displayConfig != null && displayConfig.isForceShowSource()){
            // This runs after the branches above so it overrides any GONE they set. It shows
            // articleInfo.getSource() even when a source info exists.
            holder.sourceView.setVisibility(VISIBLE);
            String source = articleInfo.getSource();
            ArticleViewUtils.setTextOrHide(holder.sourceView, source);
        }

        // 添加监听器
        ArticleClickListener listener = new ArticleClickListener(this, articleInfo);
        holder.subscribePart.setOnClickListener(listener);
        holder.layoutRoot.setOnClickListener(listener);
        holder.playButton.setOnClickListener(listener);
        holder.addToListButton.setOnClickListener(listener);

        // Only visibility is set here; the update-time view's text is filled in updatePlayState.
        if (displayConfig != null && displayConfig.isShowUpdateTime()) {
            holder.updateTimeView.setVisibility(VISIBLE);
        } else {
            holder.updateTimeView.setVisibility(GONE);
        }
    }

    /**
     * Sets the play icon, title colour, read-progress text and update-time text for one play
     * state; motifyWholeList matters only for states other than 1 and 2, where it picks the
     * supplement colour over the title colour.
     */
    public final void updatePlayState(int playState, boolean motifyWholeList) {
        // 数据检查
        if (article == null) {
            Logger.warn(TAG, "updateItemPlayState()| content is null");
            return;
        }
        ArticleInfo articleInfo = article.getArticleInfo();
        if (articleInfo == null) {
            Logger.warn(TAG, "updateItemPlayState()| article info is null");
            return;
        }
        CommonArticleHolder holder = (CommonArticleHolder) getTag();
        if (holder == null) {
            Logger.warn(TAG, "holder is null " + this);
            return;
        }
        TextView titleView = holder.titleView;
        ImageView playButton = holder.playButton;

        int textColor;
        int imageSrc;
        boolean playStart = false;
        // State 1 uses the animated drawable and starts it below; state 2 uses the static icon
        // with the main colour; any other state uses the static icon.
        switch (playState) {
            case 1:
                imageSrc = R.drawable.ra_animation_state_article_item_playing;
                textColor = R.color.ra_color_main;
                playStart = true;
                break;
            case 2:
                imageSrc = R.drawable.ra_btn_fg_list_play_article;
                textColor = R.color.ra_color_main;
                break;
            default:
                imageSrc = R.drawable.ra_btn_fg_list_play_article;
                textColor = motifyWholeList ? R.color.ra_color_content_supplement : R.color.ra_color_title;
                break;
        }

        //更新阅读进度
        if (article != null) {
            ArticleInfo mArticleInfo = article.getArticleInfo();
            if (mArticleInfo != null) {
                String key = ArticleKeyUtils.getKey(mArticleInfo);
                TextView readProgressView = holder.readProgressView;

                String text;
                int readProgressTextColor;

                // The progress is a fraction looked up by the article's key; exactly 0.0 and
                // exactly 1.0 get their own texts, and anything else is shown as a percentage.
                double readProcess = ReadProgressManager.getInstance().getProgress(key);

                if (0.0 == readProcess) {
                    //无进度
                    if (3 != playState) {
                        text = "已播0%";
                        readProgressTextColor = R.color.ra_color_main;
                    } else {
                        text = "";
                        readProgressTextColor = R.color.ra_color_content_supplement;
                    }
                } else if (1.0 == readProcess) {
                    //播完
                    text = "已播完";
                    readProgressTextColor = R.color.ra_color_content_supplement;
                } else {
                    //有进度
                    int disPlayK = (int) Math.round((readProcess) * 100 + 0.5);
                    text = "已播" + disPlayK + "%";
                    readProgressTextColor = R.color.ra_color_main;
                }

                TextViewUtils.setText(readProgressView, text, 8);
                SkinHelper.with(readProgressView).setAttr("textColor", readProgressTextColor).apply(false);

                //设置更新时间
                TextView updateTimeView = holder.updateTimeView;
                // The update-time view is filled with the article's broadcast count through
                // setCountTextOrHide.
                long updateTime = mArticleInfo.getBroadcastCount();
                ArticleViewUtils.setCountTextOrHide(updateTimeView, updateTime);
            }
        }
        SkinHelper.with(titleView).setAttr("textColor", textColor).apply(false);
        // This sets the drawable that the animation start below reads back, so it must come first;
        // in state 1 the src is the animation drawable that the cast expects.
        SkinHelper.with(playButton).setAttr("src", imageSrc).apply(false);

        // 开始播放按钮的动画
        if (playStart) {
            ((AnimationDrawable) playButton.getDrawable()).start();
        }
    }

    /**
     * Marks the add-to-list button selected when the article is in the list, then reapplies the
     * skin to this whole view; nothing happens while no article is bound.
     */
    public final void setAddListState(boolean isInList) {
        if (null == article) {
            return;
        }
        CommonArticleHolder holder = (CommonArticleHolder) getTag();
        if (holder == null) {
            Logger.warn(TAG, "refreshAddListBtnState()| holder is null " + this);
            return;
        }
        holder.addToListButton.setSelected(isInList);
        SkinHelper.with(this).apply(true);
    }
}
