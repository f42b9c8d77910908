/*
 * Ties StartActivity's media player to the surface lifecycle: surfaceCreated calls
 * initMediaPlayer, surfaceDestroyed releases mMediaPlayer and writes an info log line, and size or
 * format changes are ignored.
 */
package com.gartavio.www.uav.ui.activity;

import android.util.Log;
import android.view.SurfaceHolder;

class StartSurfaceCallback implements SurfaceHolder.Callback {
  final StartActivity activity;
  StartSurfaceCallback(StartActivity activity) {
    this.activity = activity;
  }
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  public void surfaceCreated(SurfaceHolder holder) {
    activity.initMediaPlayer();
  }

  public void surfaceDestroyed(SurfaceHolder holder) {
    activity.mMediaPlayer.release();
    Log.i(">>>>>>>>>>>>>>>>>>>>>", "销毁了");
  }
}
