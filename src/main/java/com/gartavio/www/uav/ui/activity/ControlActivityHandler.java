/*
 * Handler that updates ControlActivity's Wi-Fi icon: a message with what 1 sets the icon to the
 * image resource at index arg1 of wifiArray, and other codes are ignored.
 */
package com.gartavio.www.uav.ui.activity;

import android.os.Handler;
import android.os.Message;

class ControlActivityHandler extends Handler {
  final ControlActivity activity;

  ControlActivityHandler(ControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        // arg1 must be a valid index into wifiArray, or ArrayIndexOutOfBoundsException is thrown.
        activity.ivOfWifi.setImageResource(activity.wifiArray[msg.arg1]);
        break;
    }
  }
}
