/*
 * Butter Knife click listener with debouncing that passes each clicked view to
 * ControlActivity.onClick. The binder reference is kept but is not read on the click path.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ControlClickListener extends DebouncingOnClickListener {
  final ControlActivity$$ViewBinder binder;

  final ControlActivity activity;

  ControlClickListener(ControlActivity$$ViewBinder binder, ControlActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
