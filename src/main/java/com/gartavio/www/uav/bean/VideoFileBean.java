/*
 * Mutable video entry holding a file name, a local path, a full remote path and a selection flag.
 * Unlike ImgFileBean, it keeps its own selected field instead of extending SelectableBean, and it
 * stores a remote path rather than a remote directory.
 */
package com.gartavio.www.uav.bean;

public class VideoFileBean {
    private String fileName;
    private String nativePath;
    private String remotePath;
    private boolean selected;

    public String getFileName() {
        return fileName;
    }

    public String getNativePath() {
        return nativePath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setNativePath(String nativePath) {
        this.nativePath = nativePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
