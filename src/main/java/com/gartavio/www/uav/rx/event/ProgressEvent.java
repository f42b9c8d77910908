/*
 * Mutable holder pairing a file name with two ints, postion and progress; the setters store values
 * unchecked, so the ints read 0 and the name null until set.
 */
package com.gartavio.www.uav.rx.event;

public class ProgressEvent {
    private int postion;
    private int progress;
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public int getPostion() {
        return postion;
    }

    public int getProgress() {
        return progress;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
