/*
 * Starts playback once the media player reports it is prepared, acting on the activity's
 * mMediaPlayer field rather than the callback argument.
 */
package com.gartavio.www.uav.ui.activity;

import android.media.MediaPlayer;

class LoadingPreparedListener implements MediaPlayer.OnPreparedListener {
  private final LoadingActivity activity;

  LoadingPreparedListener(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPrepared(MediaPlayer player) {
  activity.mMediaPlayer.start();
  }
}
