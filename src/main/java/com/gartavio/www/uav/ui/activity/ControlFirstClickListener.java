/*
 * Forwards each debounced click to ControlActivity.onClick with the clicked view; the ButterKnife
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick is reached.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ControlFirstClickListener extends DebouncingOnClickListener {
  private final ControlActivity$$ViewBinder binder;
  private final ControlActivity activity;

  ControlFirstClickListener(ControlActivity$$ViewBinder binder, ControlActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
