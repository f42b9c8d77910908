/*
 * Only doClick is overridden: the ButterKnife base drops rapid repeat clicks, and the rest reach
 * the dialog, which tells the share buttons apart by the view.
 */
package com.gartavio.www.uav.widgets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder of share button 2 to ShareDialog.onClick.
 */
class ShareFacebookClickListener extends DebouncingOnClickListener {
  final ShareDialog$$ViewBinder binder;
  final ShareDialog dialog;

  ShareFacebookClickListener(ShareDialog$$ViewBinder binder, ShareDialog dialog) {
    this.binder = binder;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onClick(view);
  }
}
