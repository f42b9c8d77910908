/*
 * RxJava Action1 driving the verification-code resend countdown: each tick decrements
 * LoginActivity.time and shows it on the button, restoring the button once time drops below zero.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.R;

import rx.functions.Action1;

class LoginCountdownSubscriber implements Action1 {
  private final LoginActivity activity;

  LoginCountdownSubscriber(LoginActivity activity) {
    this.activity = activity;
  }

  public void onCountdownTick(Long tick) {
    activity.time--;
    // Example: time 1 becomes 0 and the button shows (0); the next tick makes it -1 and calls
    // recoverCount instead.
    if (activity.time < 0) {
      activity.recoverCount();
    } else {
      activity.ivOfGetVerifyCode.setText(activity.getResources().getString(R.string.get_again) + "(" + activity.time + ")");
    }
  }

  @Override
  public void call(Object value) {
    onCountdownTick((Long) value);
  }
}
