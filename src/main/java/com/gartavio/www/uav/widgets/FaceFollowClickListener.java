/*
 * Debounced click listener that passes the view on to MoreSettingDialog.onClick. The debounce
 * drops rapid repeat clicks before they reach the dialog.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaceFollowClickListener extends DebouncingOnClickListener {
  final MoreSettingDialog$$ViewBinder binder;
  final MoreSettingDialog dialog;

  FaceFollowClickListener(MoreSettingDialog$$ViewBinder binder, MoreSettingDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
