/*
 * Per-tick callback that forwards each tick, its fixed command and the activity's surround
 * subscription to sendIntervalUdp. The subscription field is read afresh on each tick.
 */
package com.gartavio.www.uav.ui.activity;

class SurroundTickAction2 implements rx.functions.Action1 {
    final ControlActivity3 activity;
    final String command;

    SurroundTickAction2(ControlActivity3 activity, String command) {
        this.activity = activity;
        this.command = command;
    }

    public void onSurroundTick(Long tick) {
        activity.sendIntervalUdp(tick, command, activity.surroundSubscription);
    }

    @Override
    public void call(Object o) {
        onSurroundTick((Long) o);
    }
}
