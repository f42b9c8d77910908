/*
 * Forwards each click on a ControlActivity view to the activity's onClick, passing the clicked
 * view unchanged; ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before
 * doClick runs.
 */
package com.gartavio.www.uav.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ControlViewClickListener5 extends DebouncingOnClickListener {
  final com.gartavio.www.uav.ui.activity.ControlActivity$$ViewBinder binder;

  final com.gartavio.www.uav.ui.activity.ControlActivity activity;

  ControlViewClickListener5(com.gartavio.www.uav.ui.activity.ControlActivity$$ViewBinder binder, com.gartavio.www.uav.ui.activity.ControlActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
