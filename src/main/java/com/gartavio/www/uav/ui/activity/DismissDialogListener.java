/*
 * Dialog button handler that simply dismisses the dialog whose button was clicked, ignoring the
 * button index and leaving ControlActivity untouched.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

/**
 * 1.控制界面关闭对话框事件
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final ControlActivity activity;

    DismissDialogListener(ControlActivity controlActivity) {
        this.activity = controlActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();//关闭对话框
    }
}
