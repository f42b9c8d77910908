/*
 * Hands each debounced click on a bound view to NewTraceActivity.onClick; quick repeat taps are
 * ignored by the DebouncingOnClickListener base.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewTraceSecondClickListener extends DebouncingOnClickListener {
  private final NewTraceActivity$$ViewBinder binder;
  private final NewTraceActivity activity;

  NewTraceSecondClickListener(NewTraceActivity$$ViewBinder binder, NewTraceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
