/*
 * A book row for the delete-selection list. It shows cover, title, check state, an online flag, an
 * update flag and playback progress for one FileDeleteInfo. The constructor inflates the layout
 * once and keeps the child views in a FileDeleteItemHolder stored as the view tag. bindData reads
 * that holder back and fills it from the info's ContentSource. Cover loading is delegated to
 * Glide, with a DeleteItemCoverListener that receives this view, the holder and the source.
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
import com.iflytek.readassistant.biz.novel.entities.FileDeleteInfo;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.subentities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.subentities.ProgressInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.view.TextViewUtils;

public class FileDeleteItemView extends LinearLayout {
    /**
     * The last info passed to bindData, kept even when it is null.
     */
    private FileDeleteInfo item;

    public FileDeleteItemView(Context context) {
        this(context, null);
    }

    public FileDeleteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileDeleteItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_file_delete_item, this);
        // The holder is created once here and stored via setTag, so bindData avoids repeated
        // findViewById lookups.
        FileDeleteItemHolder holder = new FileDeleteItemHolder();
        holder.root = findViewById(R.id.ra_view_file_item_root);
        holder.coverLayout = (FrameLayout) findViewById(R.id.ra_layout_file_item_cover_layout);
        holder.coverPic = (ImageView) findViewById(R.id.ra_layout_file_item_cover_pic);
        holder.coverTitle = (TextView) findViewById(R.id.ra_layout_file_item_cover_pic_title);
        holder.checkBox = (ImageView) findViewById(R.id.ra_layout_file_delete_checkbox);
        holder.title = (TextView) findViewById(R.id.ra_layout_file_item_title);
        holder.desc = (LinearLayout) findViewById(R.id.ra_layout_file_item_desc);
        holder.speaker = (TextView) findViewById(R.id.fl_text_view_file_item_speaker);
        holder.readPercent = (TextView) findViewById(R.id.fl_text_view_file_item_read_percent);
        holder.onlineFlag = findViewById(R.id.online_flag);
        holder.updateFlag = findViewById(R.id.update_flag);
        setTag(holder);
    }

    public final void bindData(FileDeleteInfo data) {
        item = data;
        if (item != null) {
            ContentSource source = data.getDocumentInfo();
            if (source != null) {
                // Binding is skipped entirely when there is no info, no document info, or no
                // holder in the tag.
                FileDeleteItemHolder hold = (FileDeleteItemHolder) getTag();
                if (hold == null) {
                    Logger.debug("FileDocItemView", "refreshData()| ho holder found");
                } else {
                    if (hold != null) {
                        if (source == null) {
                            hold.coverPic.setImageResource(R.drawable.ra_ic_state_mainpage_novel_default);
                            hold.coverTitle.setVisibility(8);
                        } else {
                            // The default novel drawable is used both while loading and when the
                            // load fails. An empty or bad cover URL therefore still leaves a cover
                            // shown.
                            GlideRequestHelper.wrap(Glide.with(getContext())).load(source.getCoverUrl()).withDefaultOptions().placeholder(R.drawable.ra_ic_state_mainpage_novel_default).error(R.drawable.ra_ic_state_mainpage_novel_default).listener(new DeleteItemCoverListener(this, hold, source)).into(hold.coverPic);
                        }
                    }
                    TextViewUtils.setText(hold.title, source.getTitle(), 8);
                    hold.speaker.setVisibility(8);
                    // The check box's selected state mirrors isChecked, so every bind resets it on
                    // a recycled row.
                    hold.checkBox.setSelected(data.isChecked());
                    // Any source type other than file_system counts as online, and setting 0
                    // (VISIBLE) or 8 (GONE) shows or hides the online badge.
                    if (data.getDocumentInfo().getSourceType() != DocumentSource.file_system) {
                        hold.onlineFlag.setVisibility(0);
                    } else {
                        hold.onlineFlag.setVisibility(8);
                    }
                    NovelListController.getInstance();
                    // hasUpdate is called on the class itself, so the getInstance call just before
                    // it only runs for any side effect it may have.
                    if (NovelListController.hasUpdate(data.getDocumentInfo())) {
                        hold.updateFlag.setVisibility(0);
                    } else {
                        hold.updateFlag.setVisibility(8);
                    }
                    if (item != null) {
                        ContentSource contentChannel = item.getDocumentInfo();
                        if (contentChannel != null) {
                            ProgressInfo info = contentChannel.getProgressInfo();
                            // A missing ProgressInfo is treated as zero progress. Zero leaves the
                            // text empty and does not touch the text colour, so a recycled row
                            // keeps its previous colour.
                            double value = 0.0d;
                            if (info != null) {
                                value = info.getProgress();
                            }
                            String progressText = "";
                            if (0.0d != value) {
                                // Only an exact 1.0 reads "已播完". Any other non-zero value takes
                                // the percentage branch.
                                if (1.0d == value) {
                                    progressText = "已播完";
                                    SkinHelper.with(hold.readPercent).setAttr("textColor", R.color.ra_color_content_supplement).apply(false);
                                } else {
                                    // The value is multiplied by 100, 0.5 is added, and the result
                                    // is rounded. For example, 0.5 gives 50.5, which rounds to 51
                                    // and reads "已播51%"; 0.254 gives 25.9, which rounds to 26.
                                    progressText = "已播" + ((int) Math.round((100.0d * value) + 0.5d)) + "%";
                                    SkinHelper.with(hold.readPercent).setAttr("textColor", R.color.ra_color_main).apply(false);
                                }
                            }
                            TextViewUtils.setText(hold.readPercent, progressText, 8);
                        }
                    }
                }
            }
        }
    }
}
