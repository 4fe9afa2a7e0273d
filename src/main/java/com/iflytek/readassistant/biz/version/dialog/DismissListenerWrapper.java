/*
 * Forwards the dialog's dismiss event to whatever listener
 * AutoVersionCheckDialog.setOnDismissListener last stored in the listener field.
 */
package com.iflytek.readassistant.biz.version.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

final class DismissListenerWrapper implements DialogInterface.OnDismissListener{
    /**
     * 弱引用
     */
    private WeakReference<Dialog> dialogRef;

    /**
     * 监听器
     */
    DialogInterface.OnDismissListener listener;
    DismissListenerWrapper(Dialog dialog){
        dialogRef = new WeakReference<Dialog>(dialog);
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // With no listener stored, the dismiss event is dropped.
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
