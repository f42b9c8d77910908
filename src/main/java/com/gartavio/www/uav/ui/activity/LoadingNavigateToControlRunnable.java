/*
 * Runnable form of the explicit-Intent launch of ControlActivity from LoadingActivity, usable
 * wherever a Runnable is accepted.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;

class LoadingNavigateToControlRunnable implements Runnable {
  private final LoadingActivity activity;

  LoadingNavigateToControlRunnable(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startActivity(new Intent(activity,ControlActivity.class));
  }
}
