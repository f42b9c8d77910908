/*
 * Both buttons of the delete dialog lead to the same DeleteFileDialog.onClick, so that method has
 * to tell the views apart. DebouncingOnClickListener keeps a fast double tap from reaching it
 * twice.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder of the cancel button to DeleteFileDialog.onClick.
 */
class DeleteFileDialogFirstClickListener extends DebouncingOnClickListener {
  final DeleteFileDialog$$ViewBinder binder;
  final DeleteFileDialog dialog;

  DeleteFileDialogFirstClickListener(DeleteFileDialog$$ViewBinder binder, DeleteFileDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
