/*
 * Forwards debounced clicks to PlaneSystemUpdateActivity.onClick with the clicked view; the
 * ButterKnife DebouncingOnClickListener base drops rapid repeat taps before doClick is reached.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlaneUpdateFirstClickListener extends DebouncingOnClickListener {
  private final PlaneSystemUpdateActivity$$ViewBinder binder;
  private final PlaneSystemUpdateActivity activity;

  PlaneUpdateFirstClickListener(PlaneSystemUpdateActivity$$ViewBinder binder, PlaneSystemUpdateActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
