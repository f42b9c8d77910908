/*
 * Butter Knife's debouncing base swallows a click that arrives before its reset is posted to the
 * main thread, then calls doClick, which passes the view to the activity's shared onClick.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ControlActivity3ClickListener3 extends DebouncingOnClickListener {
  final ControlActivity3$$ViewBinder viewBinder;
  final ControlActivity3 activity;

  ControlActivity3ClickListener3(ControlActivity3$$ViewBinder viewBinder, ControlActivity3 activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
