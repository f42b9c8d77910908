/*
 * Event that carries a file type code and a local path; this class only sets them.
 */
package com.gartavio.www.uav.rx.event;

public class FileBackgroundUpdateEvent {
    private int type;
    private String localPath;

    public void setType(int type) {
        this.type = type;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
