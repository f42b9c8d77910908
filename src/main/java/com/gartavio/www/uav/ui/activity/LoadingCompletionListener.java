/*
 * Media player completion callback for LoadingActivity; onCompletion takes no action when playback
 * reaches its end.
 */
package com.gartavio.www.uav.ui.activity;

import android.media.MediaPlayer;

class LoadingCompletionListener implements MediaPlayer.OnCompletionListener {
  private final LoadingActivity activity;

  LoadingCompletionListener(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer player) {

  }
}
