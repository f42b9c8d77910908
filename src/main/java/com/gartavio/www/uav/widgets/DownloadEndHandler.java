package com.gartavio.www.uav.widgets;

import android.view.View;

/**
 * Runs on the main thread once the picture transfer has ended and hides the dialog's progress
 * bar.
 */
class DownloadEndHandler implements rx.functions.Action1<Integer> {
  final ImageShowDialog dialog;

  DownloadEndHandler(ImageShowDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void call(Integer integer) {
    dialog.pbOfImg.setVisibility(View.GONE);
  }
}
