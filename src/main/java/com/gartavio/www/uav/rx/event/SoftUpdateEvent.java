/*
 * Event that carries a progress value and a url; this class only sets them.
 */
package com.gartavio.www.uav.rx.event;

public class SoftUpdateEvent {
    private int progress;
    private String url;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
