/*
 * Dialog button handler that dismisses the dialog it belongs to and does nothing else, whatever
 * button index is passed.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

/**
 * 关闭警告对话框
 */

class CloseDialogListener implements DialogInterface.OnClickListener {
    final ControlActivity activity;

    CloseDialogListener(ControlActivity controlActivity) {
        this.activity = controlActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
