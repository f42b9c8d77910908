/*
 * One tick of JoystickView's return animation. Each tick moves each axis toward origin by step and
 * snaps it to origin once within deadZone, then reports the position without a redraw. When both
 * axes reach origin, the tick unsubscribes the interval that drives it.
 */
package com.gartavio.www.uav.widgets.control;

import rx.functions.Action1;

class ReturnToCenterTask implements Action1 {
    final JoystickView joystick;

    ReturnToCenterTask(JoystickView joystick)
    {
        this.joystick = joystick;
    }

    public void tick(Long t)
    {
        // With step 36 and deadZone 90, an offset of 360 falls to 72 after eight ticks and snaps
        // to 0 on the ninth.
        if(Math.abs(this.joystick.touchY - this.joystick.origin.y) > this.joystick.deadZone) {
            if (this.joystick.touchY - this.joystick.origin.y > 0) {
                this.joystick.touchY = (this.joystick.touchY - this.joystick.step);
            } else {
                this.joystick.touchY = (this.joystick.touchY + this.joystick.step);
            }
        }
        else {
            this.joystick.touchY = this.joystick.origin.y;
        }

        if(Math.abs(this.joystick.touchX - this.joystick.origin.x) > this.joystick.deadZone) {
            if (this.joystick.touchX - this.joystick.origin.x > 0) {
                this.joystick.touchX = (this.joystick.touchX - this.joystick.step);
            } else {
                this.joystick.touchX = (this.joystick.touchX + this.joystick.step);
            }
        }
        else {
            this.joystick.touchX = this.joystick.origin.x;
        }

        // Exact float comparison holds because snapping assigns origin's integer coordinates
        // directly.
        if (this.joystick.touchY == this.joystick.origin.y && this.joystick.touchX == this.joystick.origin.x) {
            if(this.joystick.subscription != null && !this.joystick.subscription.isUnsubscribed()) {
                this.joystick.subscription.unsubscribe();
            }
            this.joystick.notifyMoved(false);
        } else {
            this.joystick.notifyMoved(false);
        }
    }


    @Override
    public void call(Object o) {
        // Action1 is used raw, so the interval's value arrives as Object and is cast back to Long.
        tick((Long)o);
    }
}
