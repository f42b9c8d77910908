/*
 * Starts playback once preparation completes; it starts the activity's mMediaPlayer field, not the
 * player passed in.
 */
package com.gartavio.www.uav.ui.activity;

import android.media.MediaPlayer;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
  final StartActivity activity;
  MediaPreparedListener(StartActivity activity) {
    this.activity = activity;
  }
  public void onPrepared(MediaPlayer player) {
    activity.mMediaPlayer.start();
  }
}
