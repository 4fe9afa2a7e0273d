/*
 * A document row for the file list. It shows cover, title, online and update flags, and playback
 * progress for one ContentSource. The constructor inflates the layout once and keeps its child
 * views in a FileDocItemHolder stored as the view tag. bindItem fills that holder from the source.
 * showPlayState later recolours the title and progress for a play state without rebinding. Both
 * feed updateProgress, where state 3 is the value bindItem passes: it hides zero progress, while
 * other states show it as 0%.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.subentities.DocumentSource;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.view.TextViewUtils;

/**
 * 文档列表Item视图
 */
public class FileDocItemView extends LinearLayout {
    /**
     * The source from the last bindItem call. showPlayState, updateProgress and getItem all use
     * it, so showPlayState needs a non-null bind first.
     */
    ContentSource item;

    public FileDocItemView(Context context) {
        this(context, null);
    }

    public FileDocItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileDocItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_file_item, this);
        FileDocItemHolder holder = new FileDocItemHolder();
        holder.root = findViewById(R.id.ra_view_file_item_root);
        holder.coverLayout = (FrameLayout) findViewById(R.id.ra_layout_file_item_cover_layout);
        holder.coverPic = (ImageView) findViewById(R.id.ra_layout_file_item_cover_pic);
        holder.coverTitle = (TextView) findViewById(R.id.ra_layout_file_item_cover_pic_title);
        holder.title = (TextView) findViewById(R.id.ra_layout_file_item_title);
        holder.desc = (LinearLayout) findViewById(R.id.ra_layout_file_item_desc);
        holder.speaker = (TextView) findViewById(R.id.fl_text_view_file_item_speaker);
        holder.readPercent = (TextView) findViewById(R.id.fl_text_view_file_item_read_percent);
        holder.onlineFlag = findViewById(R.id.online_flag);
        holder.updateFlag = findViewById(R.id.update_flag);
        setTag(holder);
    }

    public final void bindItem(ContentSource data) {
        this.item = data;
        if (this.item != null) {
            // Nothing is bound for a null source or when the tag holds no holder. The row then
            // keeps whatever it showed before.
            FileDocItemHolder hold = (FileDocItemHolder) getTag();
            if (hold == null) {
                Logger.debug("FileDocItemView", "refreshData()| ho holder found");
            } else {
                if (hold != null) {
                    if (this.item == null) {
                        hold.coverPic.setImageResource(R.drawable.ra_ic_state_mainpage_novel_default);
                        hold.coverTitle.setVisibility(8);
                    } else {
                        // The default novel drawable covers both the loading and the error case.
                        // DocItemCoverListener receives this view and the holder.
                        GlideRequestHelper.wrap(Glide.with(getContext())).load(this.item.getCoverUrl()).withDefaultOptions().placeholder(R.drawable.ra_ic_state_mainpage_novel_default).error(R.drawable.ra_ic_state_mainpage_novel_default).listener(new DocItemCoverListener(this, hold)).into(hold.coverPic);
                    }
                }
                TextViewUtils.setText(hold.title, this.item.getTitle(), 8);
                hold.speaker.setVisibility(8);
                // A file_system source hides the online badge; any other type shows it (0 is
                // VISIBLE, 8 is GONE).
                if (data.getSourceType() != DocumentSource.file_system) {
                    hold.onlineFlag.setVisibility(0);
                } else {
                    hold.onlineFlag.setVisibility(8);
                }
                NovelListController.getInstance();
                if (NovelListController.hasUpdate(data)) {
                    hold.updateFlag.setVisibility(0);
                } else {
                    hold.updateFlag.setVisibility(8);
                }
                // Passing 3 makes zero progress produce empty text instead of "已播0%".
                updateProgress(hold, 3);
            }
        }
    }

    public final void showPlayState(int state) {
        FileDocItemHolder hold = (FileDocItemHolder) getTag();
        if (hold == null) {
            Logger.debug("FileDocItemView", "refreshData()| ho holder found");
        } else {
            Logger.debug("FileDocItemView", "showPlayState()| document= " + this.item.getTitle() + " state= " + state);
            int colorId = R.color.ra_color_content;
            // States 1 and 2 turn the title to the main colour. Every other state, including 3,
            // uses the normal content colour.
            switch (state) {
                case 1:
                case 2:
                    colorId = R.color.ra_color_main;
                    break;
            }
            SkinHelper.with(hold.title).setAttr("textColor", colorId).apply(false);
            // The same state also goes to updateProgress. For example, state 1 with zero progress
            // shows "已播0%" in the main colour.
            updateProgress(hold, state);
        }
    }

    private void updateProgress(FileDocItemHolder hold, int state) {
        double value = 0.0d;
        // A missing ProgressInfo counts as zero progress.
        if (this.item.getProgressInfo() != null) {
            value = this.item.getProgressInfo().getProgress();
        }
        String progressText;
        int color;
        // The zero case depends on the state. With state 3 the text is empty and uses the
        // supplement colour; with any other state it reads "已播0%" in the main colour.
        if (0.0d == value) {
            if (3 != state) {
                progressText = "已播0%";
                color = R.color.ra_color_main;
            } else {
                progressText = "";
                color = R.color.ra_color_content_supplement;
            }
        } else if (1.0d == value) {
            progressText = "已播完";
            color = R.color.ra_color_content_supplement;
        } else {
            // The value is multiplied by 100, 0.5 is added, and Math.round is applied. For
            // example, 0.42 gives 42.5, which rounds up to 43 and reads "已播43%".
            progressText = "已播" + ((int) Math.round((100.0d * value) + 0.5d)) + "%";
            color = R.color.ra_color_main;
        }
        TextViewUtils.setText(hold.readPercent, progressText, 8);
        // The colour is reapplied on every call, so a recycled row never keeps a stale progress
        // colour.
        SkinHelper.with(hold.readPercent).setAttr("textColor", color).apply(false);
    }

    /**
     * Returns the source from the latest bindItem call, which may be null.
     */
    public final ContentSource getItem() {
        return this.item;
    }
}
