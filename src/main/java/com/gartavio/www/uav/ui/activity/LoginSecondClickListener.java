/*
 * Click listener that hands the tapped view to LoginActivity.onClick, with rapid repeat taps
 * filtered by the DebouncingOnClickListener base.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginSecondClickListener extends DebouncingOnClickListener {
  private final LoginActivity$$ViewBinder binder;
  private final LoginActivity activity;

  LoginSecondClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
