/*
 * On each Rx tick, calls the dialog's sendIntervalUdp with that tick, command "1103" and
 * openGpsSubscription as it stands at that tick.
 */
package com.gartavio.www.uav.widgets;

import rx.functions.Action1;

class OpenGpsAction implements Action1<Long> {
  final MoreSettingDialog dialog;

  OpenGpsAction(MoreSettingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void call(Long tick) {
    dialog.sendIntervalUdp(tick, "1103", dialog.openGpsSubscription);
  }
}
