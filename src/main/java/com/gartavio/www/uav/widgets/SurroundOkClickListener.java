/*
 * Forwards a debounced click on the confirm button to SurroundFlySettingDialog.onClick. That
 * method sends the OK result with radius and direction, then dismisses.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SurroundOkClickListener extends DebouncingOnClickListener {
  final SurroundFlySettingDialog$$ViewBinder binder;
  final SurroundFlySettingDialog dialog;

  SurroundOkClickListener(SurroundFlySettingDialog$$ViewBinder binder,
      SurroundFlySettingDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
