package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.view.DialogContentView;
import com.iflytek.readassistant.listenreader.R;

import java.util.List;

/**
 * 底部菜单对话框：每项一行（图标和文字），最下方为取消
 * <p>
 * 点击一项时先关闭对话框，再回调监听，带上该项位置和setData的数据。
 *
 * @param <T> 菜单所属的数据
 */
public final class ItemMenuDialog<T> extends BaseDialog {

    private LinearLayout itemContainer;
    private T data;
    private OnMenuItemClickListener listener;

    public ItemMenuDialog(Context context, List<MenuItemInfo> items) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setCanceledOnTouchOutside(true);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                addItem(i, items.get(i));
            }
        }
    }

    @Override
    protected View createContentView(Context context) {
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        return itemContainer;
    }

    @Override
    protected DialogContent createDialogContent(Context context, DialogConfig config) {
        return new DialogContentView(context, config);
    }

    @Override
    protected void addButtons() {
        addCancelButton("取消", null);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setOnItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    private void addItem(int position, MenuItemInfo item) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ra_view_menu_item, itemContainer, false);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.menu_item_icon);
        TextView textView = (TextView) itemView.findViewById(R.id.menu_item_text);
        textView.setText(item.getText());
        if (item.getIconRes() != 0) {
            iconView.setImageResource(item.getIconRes());
        } else {
            iconView.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new MenuItemClickListener(this, position));
        itemContainer.addView(itemView);
    }

    /**
     * 点击第position项
     */
    final void onItemClick(int position, View view) {
        dismiss();
        if (listener != null) {
            listener.onItemClick(position, view, data);
        }
    }
}
