/*
 * Dialog button handler with the same battery check as TakeOffConfirmListener; batteryLow is read
 * at click time, so its value then decides whether takeOff runs.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;

/**
 * 起飞对话框监听器
 */

class TakeOffDialogListener implements DialogInterface.OnClickListener {
    final ControlActivity activity;

    TakeOffDialogListener(ControlActivity controlActivity) {
        this.activity = controlActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.batteryLow) {//剩余电量低，不能起飞
            ToastUtils.showResource(R.string.battery_is_low);
        }else {
            activity.takeOff();//起飞
        }
    }
}
