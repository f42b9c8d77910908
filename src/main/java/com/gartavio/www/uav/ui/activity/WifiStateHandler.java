/*
 * Handler that takes what=1 messages from the wifi monitor and sets the wifi icon background to
 * activity.wifiArray[arg1], so arg1 must be a valid index into that array.
 */
package com.gartavio.www.uav.ui.activity;

import android.os.Handler;
import android.os.Message;

class WifiStateHandler extends Handler {
  final ControlActivity2 activity;

  WifiStateHandler(ControlActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 1) {
      int wifiLevel = msg.arg1;
      activity.ivOfWifi.setBackgroundResource(activity.wifiArray[wifiLevel]);
    }
  }
}
