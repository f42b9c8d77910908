/*
 * Runnable that moves on from StartActivity2 to ControlActivity when AppSettings reports
 * isAppLogin, or to LoginActivity otherwise. Both branches finish StartActivity2, so it does not
 * stay on the back stack.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;

import com.gartavio.www.uav.config.AppSettings;

class StartLoginRedirect implements Runnable {
  final StartActivity2 activity;
  StartLoginRedirect(StartActivity2 activity) {
    this.activity = activity;
  }

  @Override public void run() {
    if (AppSettings.getInstance().isAppLogin()) {
      activity.startActivity(new Intent(activity, ControlActivity.class));
      activity.finish();
    } else {
      activity.startActivity(new Intent(activity, LoginActivity.class));
      activity.finish();
    }
  }
}
