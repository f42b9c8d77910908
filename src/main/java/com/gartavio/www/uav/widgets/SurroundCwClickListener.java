/*
 * Forwards a debounced click on the clockwise button to SurroundFlySettingDialog.onClick. There
 * the view id selects the branch that flips both direction buttons and saves the direction.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SurroundCwClickListener extends DebouncingOnClickListener {
  final SurroundFlySettingDialog$$ViewBinder binder;
  final SurroundFlySettingDialog dialog;

  SurroundCwClickListener(SurroundFlySettingDialog$$ViewBinder binder,
      SurroundFlySettingDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
