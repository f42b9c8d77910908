package com.gartavio.www.uav.widgets;

import rx.functions.Action1;

/**
 * Reports the finished count down (requestCode, COUNT_DOWN_OK) and closes the dialog.
 */
class CountDownEndHandler implements Action1<Integer> {
  final CountDownDialog dialog;

  CountDownEndHandler(CountDownDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void call(Integer integer) {
    dialog.callback.callback(dialog.requestCode, CountDownDialog.COUNT_DOWN_OK);
    dialog.dismiss();
  }
}
