/*
 * Dialog button handler that checks the battery before taking off: when ControlActivity.batteryLow
 * is true it only shows the low-battery toast, otherwise it calls takeOff.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.support.ToastUtils;

/**
 * 确认起飞图片按钮点击
 */

class TakeOffConfirmListener implements DialogInterface.OnClickListener {
    final ControlActivity activity;

    TakeOffConfirmListener(ControlActivity controlActivity) {
        this.activity = controlActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.batteryLow) {
            ToastUtils.showResource(R.string.battery_is_low);
        }else {
            activity.takeOff();
        }
    }
}
