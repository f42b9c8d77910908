/*
 * On each timer tick, passes the tick, command "1104" and the dialog's closeGpsSubscription to
 * sendIntervalUdp.
 */
package com.gartavio.www.uav.widgets;

import rx.functions.Action1;

class CloseGpsAction implements Action1<Long> {
  final MoreSettingDialog dialog;

  CloseGpsAction(MoreSettingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void call(Long tick) {
    dialog.sendIntervalUdp(tick, "1104", dialog.closeGpsSubscription);
  }
}
