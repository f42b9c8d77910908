/*
 * Ties LoadingActivity's media player to the display surface: the player is set up when the
 * surface is created and released when it is destroyed.
 */
package com.gartavio.www.uav.ui.activity;

import android.util.Log;
import android.view.SurfaceHolder;

class LoadingSurfaceCallback implements SurfaceHolder.Callback {
  private final LoadingActivity activity;

  LoadingSurfaceCallback(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
  activity.initMediaPlayer();
    }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
  // After release this MediaPlayer can no longer be used, so a new surface must go through
  // initMediaPlayer again via surfaceCreated.
  activity.mMediaPlayer.release();
    Log.i(">>>>>>>>>>>>>>>>>>>>>", "销毁了");
  }
}
