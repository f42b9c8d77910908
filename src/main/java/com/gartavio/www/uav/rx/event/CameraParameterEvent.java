/*
 * Mutable holder for four camera settings, wb, px, delay and fps, each an int read and written
 * through its own unchecked getter and setter, so any field never set reads as 0.
 */
package com.gartavio.www.uav.rx.event;

public class CameraParameterEvent {
    private int wb;
    private int px;
    private int delay;
    private int fps;

    public int getDelay() {
        return delay;
    }

    public int getFps() {
        return fps;
    }

    public int getPx() {
        return px;
    }

    public int getWb() {
        return wb;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setPx(int px) {
        this.px = px;
    }

    public void setWb(int wb) {
        this.wb = wb;
    }
}
