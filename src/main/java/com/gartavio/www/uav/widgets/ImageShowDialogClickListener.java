/*
 * Passes each tap the base class lets through to the dialog's own onClick, which gets the tapped
 * view and decides what it means; binder and dialog are fixed at construction.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder of a tap on the image to ImageShowDialog.onClick.
 */
class ImageShowDialogClickListener extends DebouncingOnClickListener {
  final ImageShowDialog$$ViewBinder binder;
  final ImageShowDialog dialog;

  ImageShowDialogClickListener(ImageShowDialog$$ViewBinder binder, ImageShowDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
