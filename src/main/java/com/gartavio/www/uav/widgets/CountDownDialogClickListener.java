/*
 * Forwards a debounced click to CountDownDialog.onClick with the clicked view. The binder
 * reference is stored beside the dialog, but only the dialog is called.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CountDownDialogClickListener extends DebouncingOnClickListener {
  final CountDownDialog$$ViewBinder binder;
  final CountDownDialog dialog;

  CountDownDialogClickListener(CountDownDialog$$ViewBinder binder, CountDownDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
