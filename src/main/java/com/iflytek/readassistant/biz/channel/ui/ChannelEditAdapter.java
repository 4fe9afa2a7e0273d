/*
 * Backs an edit grid built from two channel lists, own and other, each led by a header item, and
 * rebuilds its flat item list whenever a click moves a channel between them. Clicks go to
 * onOwnChannelClick, onOwnChannelLongClick and onOtherChannelClick, while drags go to moveChannel,
 * which swaps entries in both ownChannels and items so the two stay aligned without a rebuild.
 * Positions map to indexes by fixed offsets: the own header is at 0, own channel i is at i + 1,
 * and the other header comes right after the last own channel.
 */
package com.iflytek.readassistant.biz.channel.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.channel.ui.widget.ChannelItemView;
import com.iflytek.readassistant.biz.channel.ui.widget.OwnChannelHintView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ViewDelegate;
import com.iflytek.readassistant.route.data.model.Channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 频道编辑的格子：“我的频道”标题、我的频道、“其他频道”标题、其他频道。
 * <p>
 * 点击“编辑”进入编辑状态（长按我的频道也进入并开始拖动）：编辑状态下点击我的频道移到其他频道，
 * 拖动可排序；任何时候点击其他频道移到我的频道末尾；非编辑状态下点击我的频道为选中该频道。
 * 首位频道（关注）和固定频道不能移动、移除。编辑直接作用在setOwnChannels、setOtherChannels传入的列表上
 */
public final class ChannelEditAdapter extends MultiTypeAdapter {

    public static final int TYPE_OWN_HINT = 0;
    public static final int TYPE_OWN_CHANNEL = 1;
    public static final int TYPE_OTHER_HINT = 2;
    public static final int TYPE_OTHER_CHANNEL = 3;

    private final ItemTouchHelper touchHelper;
    private List<Channel> ownChannels = new ArrayList<Channel>();
    private List<Channel> otherChannels = new ArrayList<Channel>();
    /**
     * Compared with equals against each bound channel to mark it selected; null marks none.
     */
    private Channel currentChannel;
    /**
     * Read at bind time, so every change goes through setEditMode to rebind all rows.
     */
    private boolean editMode;
    private ChannelItemListener itemListener;

    public ChannelEditAdapter(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
        registerDelegate(TYPE_OWN_HINT, new OwnHintDelegate());
        registerDelegate(TYPE_OWN_CHANNEL, new ChannelDelegate(true));
        registerDelegate(TYPE_OTHER_HINT, new OtherChannelHintFactory(this));
        registerDelegate(TYPE_OTHER_CHANNEL, new ChannelDelegate(false));
        buildItems();
    }

    public void setItemListener(ChannelItemListener listener) {
        this.itemListener = listener;
    }

    public void setOwnChannels(List<Channel> channels) {
        // A null argument becomes a new empty list held only here, so edits made then are not seen
        // by the caller.
        ownChannels = channels != null ? channels : new ArrayList<Channel>();
        buildItems();
    }

    public void setOtherChannels(List<Channel> channels) {
        otherChannels = channels != null ? channels : new ArrayList<Channel>();
        buildItems();
    }

    /**
     * 设置当前频道（显示为选中）
     */
    public void updateChannel(Channel channel) {
        currentChannel = channel;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        if (this.editMode != editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }

    /**
     * 该位置是否为可拖动、可移除的我的频道
     */
    public boolean isMovable(int position) {
        // Rejects headers, other channels and out-of-range positions; a channel missing from the
        // own list arrives here as position 0, the own header, and is rejected too.
        if (position < 0 || position >= getItemCount() || getItemViewType(position) != TYPE_OWN_CHANNEL) {
            return false;
        }
        int index = position - 1;
        // e.g. own list [A, B, C]: position 1 is A at index 0 and is never movable; position 2 is
        // B at index 1 and is movable unless B.isFixed() is true.
        return index > 0 && !ownChannels.get(index).isFixed();
    }

    /**
     * 把我的频道中from位置的频道移到to位置（都是列表中的位置）
     */
    public void moveChannel(int from, int to) {
        // Both positions must be own-channel positions; the swap mirrors the same pair in
        // ownChannels and items, so no rebuild is needed, and positions outside the lists make
        // swap throw IndexOutOfBoundsException.
        Collections.swap(ownChannels, from - 1, to - 1);
        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
    }

    /**
     * 拖动结束：恢复格子的状态
     */
    public void onDragFinished(View itemView) {
        if (itemView instanceof ChannelItemView) {
            ((ChannelItemView) itemView).resetPressedState(editMode);
        }
    }

    private void buildItems() {
        List<ItemData> list = new ArrayList<ItemData>();
        list.add(new ItemData(TYPE_OWN_HINT, null));
        for (Channel channel : ownChannels) {
            list.add(new ItemData(TYPE_OWN_CHANNEL, channel));
        }
        list.add(new ItemData(TYPE_OTHER_HINT, null));
        for (Channel channel : otherChannels) {
            list.add(new ItemData(TYPE_OTHER_CHANNEL, channel));
        }
        // Replaces the whole item list, so a change to ownChannels or otherChannels shows only
        // after this runs.
        setItems(list);
        notifyDataSetChanged();
    }

    void onOwnChannelClick(View view, Channel channel) {
        // Looked up by equals; a channel not in the own list gives -1, so isMovable(0) below
        // refuses it.
        int index = ownChannels.indexOf(channel);
        if (!editMode) {
            if (itemListener != null) {
                itemListener.onChannelSelected(channel);
            }
        } else if (isMovable(index + 1)) {
            ownChannels.remove(index);
            otherChannels.add(0, channel);
            buildItems();
        }
    }

    boolean onOwnChannelLongClick(View view, Channel channel) {
        // Returning false leaves the long press unconsumed for the first and fixed channels.
        if (!isMovable(ownChannels.indexOf(channel) + 1)) {
            return false;
        }
        // Edit mode is switched on before the drag starts, so the rows rebind with the edit flag
        // set.
        setEditMode(true);
        // When recyclerView is null or the view has no holder, the mode still switches but no drag
        // starts.
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
            if (holder != null) {
                touchHelper.startDrag(holder);
            }
        }
        return true;
    }

    void onOtherChannelClick(Channel channel) {
        // Removal is by equals; the channel is appended after every own channel.
        otherChannels.remove(channel);
        ownChannels.add(channel);
        buildItems();
    }

    /**
     * “我的频道”标题：编辑/完成按钮和提示
     */
    private final class OwnHintDelegate extends ViewDelegate<OwnChannelHintView, Object> {

        @Override
        protected OwnChannelHintView createView(Context context, ViewGroup root) {
            final OwnChannelHintView view = new OwnChannelHintView(context);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.editChannelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling through setEditMode rebinds all rows, including this header's
                    // button and hint text.
                    setEditMode(!editMode);
                }
            });
            return view;
        }

        @Override
        protected void bindView(OwnChannelHintView view, Object data, int position) {
            view.editChannelBtn.setText(editMode ? "完成" : "编辑");
            view.hintText.setText(editMode ? "拖动可以排序" : "点击进入频道");
        }
    }

    /**
     * 一个频道格子
     */
    private final class ChannelDelegate extends ViewDelegate<ChannelItemView, Channel> {
        private final boolean own;

        ChannelDelegate(boolean own) {
            this.own = own;
        }

        @Override
        protected ChannelItemView createView(Context context, ViewGroup root) {
            ChannelItemView view = new ChannelItemView(context, own);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        protected void bindView(final ChannelItemView view, final Channel channel, int position) {
            // isMovable also checks the view type, so channels in the other list always bind with
            // the edit flag off.
            view.bindChannel(channel, editMode && isMovable(position), channel.equals(currentChannel));
            // Listeners are set on every bind because views are recycled and the captured channel
            // must match the current row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (own) {
                        onOwnChannelClick(v, channel);
                    } else {
                        onOtherChannelClick(channel);
                    }
                }
            });
            view.setOnLongClickListener(own ? new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onOwnChannelLongClick(v, channel);
                }
            } : null);
        }
    }
}
