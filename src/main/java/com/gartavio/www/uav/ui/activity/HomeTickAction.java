/*
 * Per-tick callback for the stream that HomeStartDialogListener starts. Each tick sends "1003"
 * through the UDP client, and the tick value itself is ignored.
 */
package com.gartavio.www.uav.ui.activity;

import com.gartavio.www.uav.net.DroneUdpClient;

class HomeTickAction implements rx.functions.Action1 {

    final HomeStartDialogListener homeStartDialogListener;

    HomeTickAction(HomeStartDialogListener listener) {
        homeStartDialogListener = listener;
    }

    public void onHomeCommandTick(Long tick) {
        DroneUdpClient.getInstance().sendCommand("1003");
    }

    @Override
    public void call(Object o) {
        onHomeCommandTick((Long) o);
    }
}
