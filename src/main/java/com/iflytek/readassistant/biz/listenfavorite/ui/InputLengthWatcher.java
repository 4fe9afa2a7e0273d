/*
 * Watches the category name input of a DocumentSetEditDialog. It caps the text at MAX_LENGTH,
 * shows how many characters are left and enables the confirm button only when the name is not
 * blank.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 听单名输入：显示还可输入的字数，名称为空时确定按钮不可用
 */
final class InputLengthWatcher implements TextWatcher {
    /**
     * 听单名最大长度
     */
    static final int MAX_LENGTH = 20;

    private final DocumentSetEditDialog dialog;

    InputLengthWatcher(DocumentSetEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting the excess fires afterTextChanged again with the shortened text, and that
        // second pass updates the counter, so returning here avoids doing the work twice. Example:
        // pasting 25 characters trims the text to 20, and the next pass shows 0.
        if (s.length() > MAX_LENGTH) {
            s.delete(MAX_LENGTH, s.length());
            return;
        }
        if (dialog.leftCountView != null) {
            dialog.leftCountView.setText(String.valueOf(MAX_LENGTH - s.length()));
        }
        if (dialog.positiveButton != null) {
            // Whitespace-only input counts as empty, which matches the trim the dialogs apply on
            // confirm.
            dialog.positiveButton.setEnabled(s.toString().trim().length() > 0);
        }
    }
}
