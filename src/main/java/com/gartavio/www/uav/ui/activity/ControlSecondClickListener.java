/*
 * Click handler for ControlActivity that passes the view to its onClick; because it extends
 * DebouncingOnClickListener, quick repeated taps are filtered before doClick runs.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ControlSecondClickListener extends DebouncingOnClickListener {
  private final ControlActivity$$ViewBinder binder;
  private final ControlActivity activity;

  ControlSecondClickListener(ControlActivity$$ViewBinder binder, ControlActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
