/*
 * Image entry that pairs a file name with a local path and a remote directory. Its selection state
 * comes from SelectableBean, which it extends.
 */
package com.gartavio.www.uav.bean;

public class ImgFileBean extends SelectableBean{
    private String fileName;
    private String nativePath;
    private String remoteDir;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getNativePath() {
        return nativePath;
    }

    public void setNativePath(String nativePath) {
        this.nativePath = nativePath;
    }

    public String getRemoteDir() {
        return remoteDir;
    }

    public void setRemoteDir(String remoteDir) {
        this.remoteDir = remoteDir;
    }
}
