/*
 * Forwards a debounced click on the cancel button to SyncFileDialog.onClick, which reports
 * SELECTED_CANCEL and dismisses.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SyncFileCancelClickListener extends DebouncingOnClickListener {
  final SyncFileDialog$$ViewBinder binder;
  final SyncFileDialog dialog;

  SyncFileCancelClickListener(SyncFileDialog$$ViewBinder binder, SyncFileDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
