/*
 * Shows the background music list in a draggable dialog and acts as the view half of a presenter
 * pairing. The constructor builds a BgMusicPresenterImpl with a BgMusicModel, links it to this
 * dialog and starts it. The presenter then pushes the list through setMusicList and state changes
 * through updateMusicItem, and both refresh the adapter created in initViews. Dismissing the
 * dialog releases the presenter, which ends that pairing.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.bgmusic.presenter.BgMusicPresenter;
import com.iflytek.readassistant.biz.bgmusic.presenter.BgMusicPresenterImpl;
import com.iflytek.readassistant.biz.bgmusic.request.BgMusicListAdapter;
import com.iflytek.readassistant.biz.bgmusic.request.BgMusicModel;
import com.iflytek.readassistant.biz.bgmusic.state.BgMusicState;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entity.BgMusicItem;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;

/**
 * 选择背景音乐弹出框
 */
public final class BackgroundMusicDialog extends BaseDialog
        implements BgMusicView {

    /**
     * 列表View
     */
    private CommonListView listView;

    /**
     * 背景音乐列表适配器
     */
    private BgMusicListAdapter adapter;

    /**
     * Presenter
     */
    private BgMusicPresenter presenter;

    /**
     * 构造方法
     */
    public BackgroundMusicDialog(Context context) {
        super(context);
        // This runs after super(context), so the window already exists when the bottom-dialog
        // animation style is applied.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // Order matters: the model and view are set before start(), so the presenter has both when
        // it begins work.
        presenter = new BgMusicPresenterImpl();
        presenter.setModel(new BgMusicModel());
        presenter.setView(this);
        presenter.start();
    }

    /**
     * 创建Content视图 
     */
    @Override
    protected final View createContentView(Context context) {
        // The layout is inflated with a null parent, so the inflater does not apply the layout
        // params on the layout's root.
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.ra_dialog_background_music, null);
        return contentView;
    }

    /**
     * 初始化View
     */
    @Override
    protected final void initViews(View contentView) {
        listView = (CommonListView) contentView.findViewById(R.id.background_music_list_view);
        listView.setPullToRefreshEnabled(false); // 设置为不可刷新
        // The adapter is only created here, so setMusicList and updateMusicItem rely on initViews
        // having run first.
        adapter = new BgMusicListAdapter(getContext());
        listView.setAdapter(adapter);
    }

    /**
     * 是否可拖拽
     */
    @Override
    protected final boolean isDraggable() {
        return true;
    }

    /**
     * 创建分割线
     * 
     * @return 分割线子View
     */
    @Override
    protected final View createSplitterView(Context context) {
        View splitterView = LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_splitter, null);
        SkinHelper.with(splitterView)
                .setAttr("background", R.color.color_white_bg)
                .apply(false);
        return splitterView;
    }
    
    /**
     * 创建标题栏
     */
    @Override
    protected final DialogContent createDialogContent(Context context, DialogConfig config) {
        DefaultDialogContent content = new DefaultDialogContent(context, config);
        // 修改默认关闭文本
        content.setNegativeButtonText("关闭");
        return content;
    }
    
    @Override
    protected final View createDefaultView(Context context) {
        return super.createDefaultView(context);
    }

    @Override
    protected final int getDialogHeight() {
        // The value is handed to BaseDialog as the dialog height; its unit is defined there.
        return 80;
    }

    /**
     * 弹框名字
     */
    @Override
    public final String getDialogName() {
        return "BackgroundMusicDialog";
    }

    /**
     * 关闭方法
     */
    @Override
    public final void dismiss() {
        // The presenter is released only after the dialog itself is dismissed; the null check
        // covers a presenter cleared to null through setPresenter.
        super.dismiss();
        if (null != presenter) {
            presenter.release();
        }
    }

    // -------- 以下实现自BgMusicView接口 --------
    
    /**
     * 设置Presenter
     */
    @Override
    public final void setPresenter(BaseEvent presenter) {
        // The argument must be a BgMusicPresenter, or the cast throws ClassCastException. It
        // replaces the presenter built in the constructor and becomes the one that dismiss later
        // releases.
        this.presenter = (BgMusicPresenter) presenter;
    }

    /**
     * 消息通知对象
     */
    @Override
    public final void onMessage(Object message) {

    }
    
    /**
     * 无操作
     */
    @Override
    public final void onNoOp() {

    }
    
    /**
     * 显示Toast信息
     */
    @Override
    public final void showToast(String msg) {
        // The application context is used rather than the dialog's, so the toast does not hold on
        // to this dialog's context.
        ToastHelper.show(ReadAssistantApp.getAppContext(), msg);
    }
    
    /**
     * 设置音乐列表
     */
    @Override
    public final void setMusicList(List<BgMusicItem> list) {
        // notifyDataSetChanged makes the list redraw with the new data; without it the list keeps
        // showing stale rows.
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新音乐项
     */
    @Override
    public final void updateMusicItem(String id, BgMusicState state) {
        // The adapter is told which id changed, then the whole list is notified, which redraws
        // every visible row.
        adapter.updateItem(id, state);
        adapter.notifyDataSetChanged();
    }
}
