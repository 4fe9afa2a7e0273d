/*
 * Runs once storage permission is granted and saves the image of the page the pager currently
 * shows. It reaches the activity through the callback's click handler.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

/**
 * 得到存储权限后保存图集当前页的图片
 */
final class ThumbStoragePermissionRunnable implements Runnable {
    final ThumbStoragePermissionCallback callback;

    ThumbStoragePermissionRunnable(ThumbStoragePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ThumbPreviewActivity activity = callback.clickHandler.activity;
        if (activity.adapter == null || activity.viewPager == null) {
            return;
        }
        ThumbSingleItemView itemView = activity.adapter.getItemView(activity.viewPager.getCurrentItem());
        // Does nothing when the current page has no live view or its view holds no item.
        if (itemView != null && itemView.getThumbItem() != null) {
            itemView.savePicture();
        }
    }
}
