package com.gartavio.www.uav.widgets;

import rx.functions.Action1;

/**
 * One tick a second: shows the seconds left (count − tick); at 0 it shows GO and ends.
 */
class CountDownTickHandler implements Action1<Long> {
  final CountDownDialog dialog;

  CountDownTickHandler(CountDownDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void call(Long tick) {
    int left = dialog.count - tick.intValue();
    dialog.ivOfImg.setImageResource(dialog.countDownArray[left]);
    if (left == 0) {
      dialog.end();
    }
  }
}
