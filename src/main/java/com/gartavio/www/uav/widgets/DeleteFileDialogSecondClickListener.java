/*
 * The counterpart of the cancel forwarder, attached to the delete button. Its debounce keeps one
 * quick double tap from starting the delete twice in a row.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder of the delete button to DeleteFileDialog.onClick.
 */
class DeleteFileDialogSecondClickListener extends DebouncingOnClickListener {
  final DeleteFileDialog$$ViewBinder binder;
  final DeleteFileDialog dialog;

  DeleteFileDialogSecondClickListener(DeleteFileDialog$$ViewBinder binder, DeleteFileDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
