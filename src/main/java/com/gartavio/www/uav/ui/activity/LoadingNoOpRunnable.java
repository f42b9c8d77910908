/*
 * Runnable tied to LoadingActivity whose run method does nothing when executed.
 */
package com.gartavio.www.uav.ui.activity;

class LoadingNoOpRunnable implements Runnable {
  private final LoadingActivity activity;

  LoadingNoOpRunnable(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
  }
}
