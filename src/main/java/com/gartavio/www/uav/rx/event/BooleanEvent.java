/*
 * Event that carries one follow flag, which is false until set.
 */
package com.gartavio.www.uav.rx.event;

public class BooleanEvent {
    private boolean follow;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
