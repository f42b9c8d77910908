/*
 * Dialog button handler that leaves slide control: it calls removeSlideControlFragment on
 * ControlActivity, then clears the control-mode button's selected state and makes it focusable
 * again.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.DialogInterface;

/**
 * 控制界面移除滑动控制事件
 */
class ControlModeDismissListener implements DialogInterface.OnClickListener{
    final ControlActivity activity;

    ControlModeDismissListener(ControlActivity controlActivity) {
        this.activity = controlActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeSlideControlFragment();
        activity.iBtnOfControlMode.setSelected(false);
        activity.iBtnOfControlMode.setFocusable(true);
    }
}
