package com.gartavio.www.uav.rx.event;

/**
 * A reply from the drone or the camera, as received.
 */
public class CommandReturnEvent {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
