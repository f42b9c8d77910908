package com.gartavio.www.uav.widgets.control;

/**
 * Receives the normalized joystick deflection.
 */
public abstract interface OnMovedListener {
    /**
     * x and y each lie in [-1, 1], are 0 inside the dead zone, and y is positive downward.
     */
    public abstract void onMoved(float x, float y);
}
