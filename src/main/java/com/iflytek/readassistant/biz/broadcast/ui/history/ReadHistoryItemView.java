/*
 * A list row that inflates its own layout and keeps an ItemViewHolder as its view tag, so later
 * updates find the subviews without searching again. bindData stores the document, sets the title,
 * progress text and add-button selection, and attaches one ItemClickListener to the row and both
 * buttons. showPlayState recolours the title, swaps the play icon, starts the playing animation
 * and rewrites the progress text for the given state. The adapter calls bindData before
 * showPlayState, because the latter reads the bound document.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.history.DocumentHistory;
import com.iflytek.readassistant.biz.data.model.DocumentInfo;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.ui.listener.OnComponentClickListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.view.TextViewUtils;

/**
 * 自定义ListItem播报历史条目
 */

public class ReadHistoryItemView extends FrameLayout {

    /**
     * Set only by bindData. updatePlayProgress and showPlayState read it directly, so a non-null
     * document must be bound first.
     */
    private DocumentInfo document;
    /**
     * Package-visible and assigned by the adapter on every bind.
     */
    OnComponentClickListener<DocumentInfo> componentListener;

    public ReadHistoryItemView(Context context) {
        this(context, null);
    }

    public ReadHistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 载入布局xml，并添加到视图中
        LayoutInflater.from(getContext()).inflate(
                R.layout.ra_view_read_history_item, this);

        // The holder is stored with setTag below. Every update method reads it back through getTag
        // and returns early if it is missing, so the tag must not be replaced.
        ItemViewHolder holder = new ItemViewHolder();
        // 标题
        holder.title = (TextView) findViewById(R.id.txtview_content_title);
        SkinHelper.with(holder.title).setAttr("textHighlight", R.color.ra_color_main);

        // 右侧播放进度
        holder.progressText = (TextView) findViewById(R.id.txtview_read_progress);
        holder.playButton = (ImageView) findViewById(R.id.btn_play);

        // 右侧添加到列表
        holder.addButton = (ImageView) findViewById(R.id.btn_add_to_list);
        setTag(holder);

    }

    /**
     * 设置监听器
     * @param l 监听器
     */
    public final void setComponentListener(OnComponentClickListener<DocumentInfo> l) {
        this.componentListener = l;
    }

    /**
     * 绑定数据
     * @param document 数据实体
     */
    public final void bindData(DocumentInfo document) {
        this.document = document;
        // A null document leaves the previous title, progress and listeners on the view unchanged.
        if (null != this.document) {
            ItemViewHolder holder = (ItemViewHolder) getTag();
            if (null == holder) {
                Logger.warn("ReadHistoryItemView",
                        "refreshData()| ho holder found");
                return;
            }

            TextViewUtils.setText(holder.title, this.document.getTitle(), View.GONE);

            // 播放进度
            updatePlayProgress(holder, 3);

            // 更新"添加到列表"按钮的选中状态
            DocumentHistory.getInstance();
            // The add button shows as selected when DocumentHistory reports the document as
            // already in the history.
            setAddListButtonSelected(DocumentHistory.isInHistory(this.document));

            // The same listener instance is attached to the row and to both buttons.
            final ItemClickListener listener = new ItemClickListener(this, this.document);

            // 点击Item条目的监听器
            setOnClickListener(listener);
            // 点击"播放"按钮的监听器
            holder.playButton.setOnClickListener(listener);
            // 点击"添加到列表"按钮的监听器
            holder.addButton.setOnClickListener(listener);
        }
    }

    private void updatePlayProgress(ItemViewHolder holder, int playState) {
        // Progress is treated as a fraction from 0 to 1. At 0, state 3 shows empty text in the
        // supplement colour and other states show "已播0%". At 1 the text is "已播完". For 0.5,
        // round(50 + 0.5) = round(50.5) = 51 gives "已播51%".
        double readProgress = document.getReadProgress();
        String progress = null;
        int color = R.color.ra_color_main;

        if (0 == readProgress) {
            if (3 != playState) {
                progress = "已播0%";
            } else {
                progress = "";
                color = R.color.ra_color_content_supplement;
            }
        } else if (1 == readProgress) {
            progress = "已播完";
            color = R.color.ra_color_content_supplement;
        } else {
            progress = "已播" + (int) Math.round(readProgress * 100 + 0.5) + "%";
        }
        // INVISIBLE keeps the text's space in the layout even when the text is empty.
        TextViewUtils.setText(holder.progressText, progress, View.INVISIBLE);
        SkinHelper.with(holder.progressText).setAttr("textColor", color).apply(false);
    }

    /**
     * 设置Item中加入列表按钮的选中状态
     * @param isSelected  set mode for “add to list button”
     */
    public final void setAddListButtonSelected(boolean isSelected) {
        // The button is only updated once a document is bound.
        if (null != this.document) {
            ItemViewHolder holder = (ItemViewHolder) getTag();
            if (null == holder) {
                Logger.warn("ReadHistoryItemView",
                        "refreshAddListBtnState()| holder is null " + this);
                return;
            }
            // 更新按钮状态
            holder.addButton.setSelected(isSelected);
        }
    }

    /**
     * 根据不同的播放状态，设置不同的UI，如播放按钮，当前播报标识等.
     * @param state 播放状态: 1 播放中, 2 暂停, 其他为未播放
     */
    public final void showPlayState(int state) {
        ItemViewHolder holder = (ItemViewHolder) getTag();
        if (null == holder) {
            Logger.warn("ReadHistoryItemView",
                    "refreshData()| ho holder found");
            return;
        }

        // Reads the document's title, so this call fails if bindData never set a non-null
        // document.
        Logger.warn("ReadHistoryItemView", "showPlayState()"
                + "| document= " + this.document.getTitle()
                + " state= " + state);

        TextView txtTitle = holder.title;
        ImageView playButton = holder.playButton;

        // These defaults, the plain play icon and the normal title colour, are used for state 3
        // and any other unknown code.
        int btnResRId = R.drawable.ra_btn_state_list_play;
        int titleColor = R.color.ra_color_title;
        boolean shouldStartAnimation = false;

        // State 1 uses the main-colour title and the animated icon. State 2 keeps the plain icon
        // but also colours the title.
        switch (state) {
            case 1:
                // 标题
                titleColor = R.color.ra_color_main;
                shouldStartAnimation = true;
                // 播放按钮
                btnResRId = R.drawable.ra_animation_state_list_item_playing;
                break;
            case 2:
                // 暂停
                // 标题
                titleColor = R.color.ra_color_main;
                // 播放按钮
                btnResRId = R.drawable.ra_btn_state_list_play;
                break;
            default:
                // 其他
                break;
        }

        updatePlayProgress(holder, state);
        SkinHelper.with(txtTitle).setAttr("textColor", titleColor).apply(false);
        SkinHelper.with(playButton).setAttr("src", btnResRId).apply(false);
        // The skin must be applied before getDrawable is called, and the playing resource must
        // inflate to an AnimationDrawable for this cast to work.
        if (shouldStartAnimation) {
            ((AnimationDrawable) playButton.getDrawable()).start();
        }

        updatePlayProgress(holder, state);
    }
}
