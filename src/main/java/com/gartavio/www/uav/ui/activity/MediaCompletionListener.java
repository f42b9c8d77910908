/*
 * Runs when the MediaPlayer finishes playing, then opens the next screen and finishes
 * StartActivity. When App.login is false it always opens ControlActivity. When App.login is true,
 * AppSettings' isAppLogin decides between ControlActivity and LoginActivity.
 */
package com.gartavio.www.uav.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;

import com.gartavio.www.uav.App;
import com.gartavio.www.uav.config.AppSettings;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
  final StartActivity activity;
  MediaCompletionListener(StartActivity activity) {
    this.activity = activity;
  }
  @Override public void onCompletion(MediaPlayer mediaPlayer) {
    if (App.login) {
      if (AppSettings.getInstance().isAppLogin()) {
        activity.startActivity(new Intent(activity, ControlActivity.class));
      } else {
        activity.startActivity(new Intent(activity, LoginActivity.class));
      }
    } else {
      activity.startActivity(new Intent(activity, ControlActivity.class));
    }
    // Finishing StartActivity after starting the next screen takes it off the back stack, so
    // pressing Back there does not return to the finished player.
    activity.finish();
  }
}
