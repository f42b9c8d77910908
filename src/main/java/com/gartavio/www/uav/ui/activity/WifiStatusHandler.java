/*
 * Handler built with the no-argument constructor, so it uses the looper of the thread that creates
 * it. For messages whose what is 1, it sets the activity's wifi icon from wifiArray at index arg1.
 */
package com.gartavio.www.uav.ui.activity;

import android.os.Handler;
import android.os.Message;

final class WifiStatusHandler extends Handler {

    final ControlActivity3 activity;

    WifiStatusHandler(ControlActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // arg1 must lie between 0 and wifiArray.length - 1.
            int arg1 = msg.arg1;
            activity.ivOfWifi.setImageResource(activity.wifiArray[arg1]);
        }
    }
}
