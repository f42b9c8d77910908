/*
 * Butter Knife debouncing listener: the base class drops rapid repeat clicks, and each accepted
 * click reaches doClick, which passes the view to the activity's shared onClick.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ControlClickListener5 extends DebouncingOnClickListener {
  final ControlActivity2$$ViewBinder binder;

  final ControlActivity2 activity;

  ControlClickListener5(
    ControlActivity2$$ViewBinder binder, ControlActivity2 activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
