/*
 * Debounced click handler that passes the view to NewTraceActivity.onClick, with the ButterKnife
 * base class filtering clicks that follow too closely.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewTraceThirdClickListener extends DebouncingOnClickListener {
  private final NewTraceActivity$$ViewBinder binder;
  private final NewTraceActivity activity;

  NewTraceThirdClickListener(NewTraceActivity$$ViewBinder binder, NewTraceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
